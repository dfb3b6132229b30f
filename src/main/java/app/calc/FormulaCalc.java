package app.calc;

import app.calc.units.UnitConverter;

public class FormulaCalc {

  /**
   * Piecewise mapping; null for zero, negative or NaN input.
   */
  public static Double adjust(double scaled) {
    if(!(scaled > 0)) {
      return null;
    } else {
      final double result;
      // Example: 50 gives 0.732 * 50 - 28.58 = 8.02; 40 gives 0.463 * 40 - 17.63 = 0.89. Exactly
      // 40.75 takes this branch.
      if(scaled >= 40.75) {
        result = 0.732 * scaled - 28.58;
      } else if (scaled < 40.75 && scaled > 38.25) {
        result = 0.463 * scaled - 17.63;
      } else {
        // Everything at or below 38.25, including exactly 38.25, gets the fixed 0.1.
        result = 0.1;
      }
      return result;
    }
  }

  /**
   * Third-degree polynomial of the sum of three sites, scaled by 170.18 over the converted height.
   */
  public static Double computeIndex(double cSite, double scSite, double tcSite,
      double height) {
    if(!(cSite > 0) || !(scSite > 0) || !(tcSite > 0) || !(height > 0)) {
      return null;
    } else {
      final double x = (cSite + scSite + tcSite) * 170.18;
      // Height is converted before dividing; the raw sum is not.
      final double y = x / UnitConverter.convertHeight(height);
      final double cIF = 0.1451 * y - .00068 * Math.pow(y, 2) + 1.4e-6 * Math.pow(y, 3) - 0.7182;
      return cIF;
    }
  }

  public static Double computeScore(double chestHs, double suprailiacHs,
      double muscularCircsCA, double muscularCircsC, double muscularCircsT,
      double subischialHs, double height) {
    if(!(chestHs > 0) || !(suprailiacHs > 0) || !(muscularCircsCA > 0)
        || !(muscularCircsC > 0) || !(muscularCircsT > 0) || !(subischialHs > 0)
        || !(height > 0)) {
      return null;
    }
    final double y = UnitConverter.convertHeight(height);
    // Each circumference term subtracts the offset-converted value of its paired input before
    // weighting.
    return 0.858 * chestHs + 0.601 * suprailiacHs + 0.188 * (muscularCircsCA - UnitConverter
        .convertOffset(muscularCircsC)) + 0.161 * (muscularCircsT - UnitConverter
        .convertOffset(subischialHs)) - 0.131 * y + 4.5;
  }
}
