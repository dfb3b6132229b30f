/*
 * Static helpers returning null unless every input is positive. Otherwise they give a percentage
 * of a weight, or the weight less its parts. Results are unchecked, so remainder(70, 30, 20, 25)
 * gives -5.
 */
package app.calc.skinfold;

public class BasicArithmetic {
  public static Double percentof(double weight, double percent) {
    if(!(weight > 0) || !(percent > 0)) {
      return null;
    } else return weight * percent / 100;
  }

  public static Double remainder(double weight, double residualWeight, double boneWeight, double fatWeight) {
    if(!(weight > 0) || !(residualWeight > 0) || !(boneWeight > 0) || !(fatWeight > 0)) {
      return null;
    } else return weight - residualWeight - boneWeight - fatWeight;
  }

  public static Double difference(double weight, double fatWeight) {
    if(!(weight > 0) || !(fatWeight > 0)) {
      return null;
    } else {
      return weight - fatWeight;
    }
  }
}
