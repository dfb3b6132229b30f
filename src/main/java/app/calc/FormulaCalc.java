/*
 * Static body-measurement formulas, each returning a boxed Double or null. Every method first
 * rejects any input that is not greater than zero, and the test also catches NaN. computeIndex and
 * computeScore both pass height through UnitConverter.convertHeight before using it.
 */
package app.calc;

import app.calc.units.UnitConverter;

public class FormulaCalc {

  public static Double adjust(double ratio) {
    // !(ratio > 0) is true for zero, for negatives and for NaN, so all three return null.
    if(!(ratio > 0)) {
      return null;
    } else {
      final double result;
      // Three bands. For example, 50 gives 0.732*50-28.58 = 8.02, 40 gives 0.463*40-17.63 = 0.89,
      // and anything at or below 38.25 gives 0.1.
      if(ratio >= 40.75) {
        result = 0.732 * ratio - 28.58;
      } else if (ratio < 40.75 && ratio > 38.25) {
        result = 0.463 * ratio - 17.63;
      } else {
        result = 0.1;
      }
      return result;
    }
  }

  /**
   * Third-degree polynomial of the sum of three sites, scaled by 170.18 over the converted height.
   */
  public static Double computeIndex(double triceps, double subscapular, double supraspinale,
      double height) {
    if(!(triceps > 0) || !(subscapular > 0) || !(supraspinale > 0) || !(height > 0)) {
      return null;
    } else {
      // The scaled skinfold sum is divided by the converted height, and the cubic is then taken in
      // that quotient.
      final double x = (triceps + subscapular + supraspinale) * 170.18;
      final double y = x / UnitConverter.convertHeight(height);
      return 0.1451 * y - .00068 * Math.pow(y, 2) + 1.4e-6 * Math.pow(y, 3) - 0.7182;
    }
  }

  public static Double computeScore(double humerus, double femur,
      double armGirth, double tricepsSkinfold, double calfGirth,
      double calfSkinfold, double height) {
    if(!(humerus > 0) || !(femur > 0) || !(armGirth > 0)
        || !(tricepsSkinfold > 0) || !(calfGirth > 0) || !(calfSkinfold > 0)
        || !(height > 0)) {
      return null;
    }
    // The converted height enters the score as a negative term weighted 0.131.
    final double y = UnitConverter.convertHeight(height);
    // Each girth term subtracts the offset-converted skinfold of the same limb before
    // weighting.
    return 0.858 * humerus + 0.601 * femur + 0.188 * (armGirth - UnitConverter
        .convertOffset(tricepsSkinfold)) + 0.161 * (calfGirth - UnitConverter
        .convertOffset(calfSkinfold)) - 0.131 * y + 4.5;
  }
}
