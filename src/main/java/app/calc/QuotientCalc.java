package app.calc;

public class QuotientCalc {
    public static Double ratio(double waist, double hip) {
        // Rejecting a non-positive hip also rules out division by zero.
        if (!(waist > 0) || !(hip > 0)) {
            return null;
        } else return waist / hip;
    }
}
