package app.calc;

public class ScaleCalc {

    /**
     * @param value value to scale
     * @param male whether the body weight is a man's or a woman's.
     * @return the value scaled by the chosen percentage, or null if value is not positive.
     */
    public static Double scale(double value, boolean male) {
        // Zero, negative and NaN values all return null.
        if(!(value > 0)) {
            return null;
        } else return male ? scaleMale(value) : scaleFemale(value);
    }

    private static double scaleFemale(double value) {
        // Example: 100 scales to 20.9 here, and to 24.1 in scaleMale.
        return value * 20.9 / 100;
    }
    private static double scaleMale(double value) {
        return value * 24.1 / 100;
    }
}
