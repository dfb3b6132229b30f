/*
 * Divides the converted height by weight to the power 0.3333333, an approximate cube root, or
 * returns null for non-positive input.
 */
package app.calc.bmi;

import app.calc.units.UnitConverter;

public class CubeRootRatio {
    public static Double ratio(double weight, double height) {
        if(!(weight > 0) || !(height > 0)) {
            return null;
        } else {
            return UnitConverter.convertHeight(height) / Math.pow(weight, 0.3333333);
        }
    }
}
