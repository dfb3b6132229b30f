package app.calc;

public class ScaleCalc {

    /**
     * @param value value to scale
     * @param high whether it is a high measure or a low one.
     * @return the value scaled by the chosen percentage, or null if value is not positive.
     */
    public static Double scale(double value, boolean high) {
        // Zero, negative and NaN values all return null.
        if(!(value > 0)) {
            return null;
        } else return high ? scaleHigh(value) : scaleLow(value);
    }

    private static double scaleLow(double value) {
        // Example: 100 scales to 20.9 here, and to 24.1 in scaleHigh.
        return value * 20.9 / 100;
    }
    private static double scaleHigh(double value) {
        return value * 24.1 / 100;
    }
}
