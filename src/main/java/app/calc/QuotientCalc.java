package app.calc;

public class QuotientCalc {
    public static Double ratio(double wrScaled, double oRatio) {
        // Rejecting a non-positive oRatio also rules out division by zero.
        if (!(wrScaled > 0) || !(oRatio > 0)) {
            return null;
        } else return wrScaled / oRatio;
    }
}
