package app.calc.skinfold;

public class VariantCalc extends BasicArithmetic {
  public static Double sumSeven(double quadriceps, double widerMembers, double graums,
      double bicepsFemoris, double chest, double suprailiac, double subscapular) {
    if(!(quadriceps > 0) || !(widerMembers > 0) || !(graums > 0) || !(bicepsFemoris > 0)
        || !(chest > 0) || !(suprailiac > 0) || !(subscapular > 0)) {
      return null;
    } else return quadriceps + subscapular + widerMembers + graums + bicepsFemoris + chest
        + suprailiac;
  }

  /* two density variants of the score, chosen by the flag */
  public static Double scoreFor(int sites, double h, boolean variant) {
    // sites is an int, so it is checked with <= 0; the double check also rejects NaN h.
    if(sites <= 0 || !(h > 0)) {
      return null;
    } else {
      // true selects baseB, false baseA; both are quadratic in h minus a term proportional to
      // sites.
      final double density = variant ? baseB(sites, h) : baseA(sites, h);
      // Same density-to-percent step as LogCalc.logScore.
      return (4.95 / density - 4.5) * 100;
    }
  }

  private static double baseA(int sites, double h) {
    return 1.097 - 0.00046971 * h + 5.6e-07 * Math.pow(h, 2) - 0.00012828 * sites;
  }

  private static double baseB(int cA, double h) {
    return 1.112 - .00043499 * h + 5.5e-07 * Math.pow(h, 2) -  0.00028826 * cA;
  }
}
