/*
 * Returns 3.02 times the 0.712th power of a product of squared height, two converted lengths and
 * 400, or null for any non-positive or NaN input.
 */
package app.calc;

import app.calc.units.UnitConverter;

public class PowerFormula {
    /* 3.02 * (height² * converted radius * converted femur * 400)^0.712 */
    public static Double compute(double height, double radius, double femur) {
        if(!(height > 0) || !(radius > 0) || !(femur > 0)) {
            return null;
        }
        final double radiusFactor = UnitConverter.convert(radius);
        final double femurFactor = UnitConverter.convert(femur);
        // Height is squared as given, while radius and femur pass through UnitConverter.convert
        // first.
        final double product = Math.pow(height, 2) * radiusFactor * femurFactor * 400;

        return 3.02 * Math.pow(product, 0.712);
    }
}
