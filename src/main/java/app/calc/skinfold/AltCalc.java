package app.calc.skinfold;

public class AltCalc extends BasicArithmetic {

  public static Double sumThree(double triceps, double whr, double tag) {
    if(!(triceps > 0) || !(whr > 0) || !(tag > 0)) {
      return null;
    } else {
      // Same sum as addThree; both return null if any input is non-positive or NaN.
      return triceps + tag + whr;
    }
  }

  /**
   * int triceps is checked with <= 0; the whr check also rejects NaN.
   */
  public static Double scoreFor(int triceps, double whr, boolean tag) {
    if(triceps <= 0 || !(whr > 0)) {
      return null;
    }
    // true selects baseD, false baseC.
    final double density = tag? baseD(triceps, whr) : baseC(triceps, whr);
    // Same conversion as VariantCalc.scoreFor: (4.95 / density - 4.5) * 100.
    return (4.95 / density - 4.5) * 100;
  }

  private static double baseC(int triceps, double whr) {
    return 1.0994921 - 0.0009929 * whr + 2.3e-06 * Math.pow(whr, 2) - 0.0001392 * triceps;
  }

  private static double baseD(int triceps, double whr) {
    return 1.10938 - 0.0008267 * whr + 0.0000016 * Math.pow(whr, 2) - 0.0002574 * triceps;
  }

  public static Double addThree(double first, double second, double third) {
    if(!(first > 0) || !(second > 0) || !(third > 0)) {
      return null;
    } else {
      return first + second + third;
    }
  }
}
