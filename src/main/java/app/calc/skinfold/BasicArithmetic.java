package app.calc.skinfold;

public class BasicArithmetic {
  public static Double percentof(double mm, double percent) {
    if(!(mm > 0) || !(percent > 0)) {
      return null;
    } else return mm * percent / 100;
  }

  public static Double remainder(double bmi, double biceps, double triceps, double subscrap) {
    if(!(bmi > 0) || !(biceps > 0) || !(triceps > 0) || !(subscrap > 0)) {
      return null;
    } else return bmi - biceps - triceps - subscrap;
  }

  public static Double difference(double weight, double height) {
    if(!(weight > 0) || !(height > 0)) {
      return null;
    } else {
      return weight - height;
    }
  }
}
