/*
 * Sums three positive skinfolds and turns a sum plus age into a score. The score picks one of two
 * density formulas, each quadratic in the sum minus an age term, then applies (4.95 / density -
 * 4.5) * 100. The null-on-non-positive helpers of BasicArithmetic are inherited.
 */
package app.calc.skinfold;

public class AltCalc extends BasicArithmetic {

  public static Double sumThree(double triceps, double thigh, double suprailiac) {
    // Any zero, negative or NaN site returns null.
    if(!(triceps > 0) || !(thigh > 0) || !(suprailiac > 0)) {
      return null;
    } else {
      return triceps + suprailiac + thigh;
    }
  }

  /**
   * int age is checked with <= 0; the skinfoldSum check also rejects NaN.
   */
  public static Double scoreFor(int age, double skinfoldSum, boolean male) {
    if(age <= 0 || !(skinfoldSum > 0)) {
      return null;
    }
    // true selects maleDensity, false femaleDensity.
    final double density = male? maleDensity(age, skinfoldSum) : femaleDensity(age, skinfoldSum);
    // For example, male, age 30 and sum 50 give a density of about 1.06432 and a score of about
    // 15.1.
    return (4.95 / density - 4.5) * 100;
  }

  private static double femaleDensity(int age, double skinfoldSum) {
    return 1.0994921 - 0.0009929 * skinfoldSum + 2.3e-06 * Math.pow(skinfoldSum, 2) - 0.0001392 * age;
  }

  private static double maleDensity(int age, double skinfoldSum) {
    return 1.10938 - 0.0008267 * skinfoldSum + 0.0000016 * Math.pow(skinfoldSum, 2) - 0.0002574 * age;
  }

  /**
   * Same checks and result as sumThree, with positional names.
   */
  public static Double addThree(double first, double second, double third) {
    if(!(first > 0) || !(second > 0) || !(third > 0)) {
      return null;
    } else {
      return first + second + third;
    }
  }
}
