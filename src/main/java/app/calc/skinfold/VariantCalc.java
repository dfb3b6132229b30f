package app.calc.skinfold;

public class VariantCalc extends BasicArithmetic {
  public static Double sumSeven(double triceps, double subscapular, double midAxillary,
      double suprailiac, double abdominal, double thigh, double chest) {
    if(!(triceps > 0) || !(subscapular > 0) || !(midAxillary > 0) || !(suprailiac > 0)
        || !(abdominal > 0) || !(thigh > 0) || !(chest > 0)) {
      return null;
    } else return triceps + chest + subscapular + midAxillary + suprailiac + abdominal
        + thigh;
  }

  /* two density variants of the score, chosen by the flag */
  public static Double scoreFor(int age, double skinfoldSum, boolean male) {
    // age is an int, so it is checked with <= 0; the double check also rejects NaN skinfoldSum.
    if(age <= 0 || !(skinfoldSum > 0)) {
      return null;
    } else {
      // true selects maleDensity, false femaleDensity; both are quadratic in skinfoldSum minus a
      // term proportional to age.
      final double density = male ? maleDensity(age, skinfoldSum) : femaleDensity(age, skinfoldSum);
      // Same density-to-percent step as LogCalc.logScore.
      return (4.95 / density - 4.5) * 100;
    }
  }

  private static double femaleDensity(int age, double skinfoldSum) {
    return 1.097 - 0.00046971 * skinfoldSum + 5.6e-07 * Math.pow(skinfoldSum, 2) - 0.00012828 * age;
  }

  private static double maleDensity(int age, double skinfoldSum) {
    return 1.112 - .00043499 * skinfoldSum + 5.5e-07 * Math.pow(skinfoldSum, 2) -  0.00028826 * age;
  }
}
