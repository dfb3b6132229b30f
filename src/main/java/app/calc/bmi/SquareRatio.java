/*
 * Returns weight over height squared, or null when either input is not positive.
 */
package app.calc.bmi;

public class SquareRatio {

    public static Double ratio(double weight, double height) {
        if(!(weight > 0) || !(height > 0)) {
            return null;
        }
        return weight / Math.pow(height, 2);
    }


}
