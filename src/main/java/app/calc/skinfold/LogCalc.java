package app.calc.skinfold;

/**Performs a log-based score and a sum of three values */
public class LogCalc extends BasicArithmetic {
  public static Double logScore(double skinfoldSum) {
    if(!(skinfoldSum > 0)) {
      return null;
    } else {
      final double logSum = Math.log10(skinfoldSum);
      final double corrected =(1.17136 - 0.06706 * logSum);
      // Example: a sum of 100 gives log 2, corrected 1.03724, score ≈ 27.2.
      return (4.95 / corrected - 4.5) * 100;
    }
  }
  public static Double sumOfThree(double first, double second, double third) {
    if(!(first > 0) || !(second > 0) || !(third > 0)) {
      return null;
    } else {
      return first + second + third;
    }
  }
}
