package app.calc;

import app.calc.units.UnitConverter;

public class PowerFormula {
    /* 3.02 * (height² * converted squats * converted sumSeven * 400)^0.712 */
    public static Double compute(double height, double squats, double sumSeven) {
        // The negated checks also reject NaN, because any comparison with NaN is false; such input
        // returns null.
        if(!(height > 0) || !(squats > 0) || !(sumSeven > 0)) {
            return null;
        }
        final double squatsFactor = UnitConverter.convert(squats);
        final double sumSevenFactor = UnitConverter.convert(sumSeven);
        final double resultFive = Math.pow(height, 2) * squatsFactor * sumSevenFactor * 400;

        return 3.02 * Math.pow(resultFive, 0.712);
    }
}
