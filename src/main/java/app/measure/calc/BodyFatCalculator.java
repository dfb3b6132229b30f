package app.measure.calc;

import android.content.res.Resources;

import br.com.melvonex.R;

/**
 * Classifies a body fat percentage by sex and age.
 */
public class BodyFatCalculator extends ResourceHolder {

    public BodyFatCalculator(Resources resources) {
        super(resources);
    }

    /**
     * Evaluates input for females aged 1 to 25.
     *
     * @param input Evaluation's input.
     */
    private String evaluateFemale18(double input) {
        resources.getStringArray(R.array.fat_percentage_female_18);
        // Seven ascending bounds. rateFat turns each neighbouring pair into a band, and the last
        // value opens the top band.
        int[] values = {0, 16, 19, 22, 25, 28, 31};
        return rateFat(input, values);
    }

    /**
     * Evaluates input for females aged 26 to 35.
     *
     * @param input Evaluation's input.
     */
    private String evaluateFemale26(double input) {
        resources.getStringArray(R.array.fat_percentage_female_26);
        int[] values = {0, 16, 20, 23, 25, 29, 33};
        return rateFat(input, values);
    }

    /**
     * Evaluates input for females aged 36 to 45.
     *
     * @param input Evaluation's input.
     */
    private String evaluateFemale36(double input) {
        resources.getStringArray(R.array.fat_percentage_female_36);
        int[] values = {0, 19, 23, 26, 29, 32, 36};
        return rateFat(input, values);
    }

    /**
     * Evaluates input for females aged 46 to 55.
     *
     * @param input Evaluation's input.
     */
    private String evaluateFemale46(double input) {
        resources.getStringArray(R.array.fat_percentage_female_46);
        int[] values = {0, 21, 25, 28, 31, 34, 38};
        return rateFat(input, values);
    }

    /**
     * Evaluates input for females aged 56 to 65.
     *
     * @param input Evaluation's input.
     */
    private String evaluateFemale56(double input) {
        resources.getStringArray(R.array.fat_percentage_female_56);
        int[] values = {0, 22, 26, 29, 32, 35, 38};
        return rateFat(input, values);
    }

    /**
     * Evaluates input for females older than 65.
     *
     * @param input Evaluation's input.
     */
    private String evaluateFemale65(double input) {
        resources.getStringArray(R.array.fat_percentage_female_65);
        int[] values = {0, 20, 26, 29, 32, 34, 37};
        return rateFat(input, values);
    }

    /**
     * Evaluates input for males aged 1 to 25.
     *
     * @param input Evaluation's input.
     */
    private String evaluateMale18(double input) {
        resources.getStringArray(R.array.fat_percentage_male_18);
        int[] values = {0, 6, 10, 13, 16, 20, 24};
        return rateFat(input, values);
    }

    /**
     * Evaluates input for males aged 26 to 35.
     *
     * @param input Evaluation's input.
     */
    private String evaluateMale26(double input) {
        resources.getStringArray(R.array.fat_percentage_male_26);
        int[] values = {0, 11, 15, 18, 20, 24, 27};
        return rateFat(input, values);
    }

    /**
     * Evaluates input for males aged 36 to 45.
     *
     * @param input Evaluation's input.
     */
    private String evaluateMale36(double input) {
        resources.getStringArray(R.array.fat_percentage_male_36);
        int[] values = {0, 14, 18, 21, 23, 25, 29};
        return rateFat(input, values);
    }

    /**
     * Evaluates input for males aged 46 to 55.
     *
     * @param input Evaluation's input.
     */
    private String evaluateMale46(double input) {
        resources.getStringArray(R.array.fat_percentage_male_46);
        int[] values = {0, 16, 20, 23, 25, 27, 30};
        return rateFat(input, values);
    }

    /**
     * Evaluates input for males aged 56 to 65.
     *
     * @param input Evaluation's input.
     */
    private String evaluateMale56(double input) {
        resources.getStringArray(R.array.fat_percentage_male_56);
        int[] values = {0, 18, 21, 23, 25, 27, 30};
        return rateFat(input, values);
    }

    /**
     * Evaluates input for males older than 65.
     *
     * @param input Evaluation's input.
     */
    private String evaluateMale65(double input) {
        resources.getStringArray(R.array.fat_percentage_male_65);
        int[] values = {0, 18, 21, 23, 24, 26, 29};
        return rateFat(input, values);
    }

    /**
     * Rates fat percentage input.
     *
     * @param input  Evaluation's input.
     * @param values Evaluation's input references.
     */
    private String rateFat(double input, int[] values) {
        // Bands exclude their lower bound and include their upper bound, the opposite of the BMI
        // and waist-hip rules. With the first female table, 16 is excellent, 19 is good and 19.5
        // is above average. Since values[0] is 0, an input of 0 or below, or NaN, matches no
        // branch and gives null.
        if (input > values[0] && input <= values[1]) {
            return showExcellent();
        } else if (input > values[1] && input <= values[2]) {
            return showGood();
        } else if (input > values[2] && input <= values[3]) {
            return showAboveAverage();
        } else if (input > values[3] && input <= values[4]) {
            return showAverage();
        } else if (input > values[4] && input <= values[5]) {
            return showBelowAverage();
        } else if (input > values[5] && input <= values[6]) {
            return showBad();
        } else if (input > values[6]) {
            // This is the only band with no upper limit. With the first female table, 31.5 lands
            // here.
            return showVeryBad();
        }
        return null;
    }

    /**
     * Looks up the 'excellent' classification.
     */
    private String showExcellent() {
        return resources.getString(R.string.excellent);
    }

    /**
     * Looks up the 'good' classification.
     */
    private String showGood() {
        return resources.getString(R.string.good);
    }

    /**
     * Looks up the 'above average' classification.
     */
    private String showAboveAverage() {
        return resources.getString(R.string.above_average);
    }

    /**
     * Looks up the 'average' classification.
     */
    private String showAverage() {
        return resources.getString(R.string.average);
    }

    /**
     * Looks up the 'below average' classification.
     */
    private String showBelowAverage() {
        return resources.getString(R.string.below_average);
    }

    /**
     * Looks up the 'bad' classification.
     */
    private String showBad() {
        return resources.getString(R.string.bad);
    }

    /**
     * Looks up the 'very bad' classification.
     */
    private String showVeryBad() {
        return resources.getString(R.string.very_bad);
    }

    /**
     * Evaluates a female.
     */
    public String evaluateFemale(double input, int age) {
        // The age brackets are contiguous from 1 upward. Age 0 or below matches nothing, so no
        // table is used and null is returned.
        if (age >= 1 && age <= 25) {
            return evaluateFemale18(input);
        } else if (age >= 26 && age <= 35) {
            return evaluateFemale26(input);
        } else if (age >= 36 && age <= 45) {
            return evaluateFemale36(input);
        } else if (age >= 46 && age <= 55) {
            return evaluateFemale46(input);
        } else if (age >= 56 && age <= 65) {
            return evaluateFemale56(input);
        } else if (age > 65) {
            // Every age above 65 shares the last table, and there is no upper age limit.
            return evaluateFemale65(input);
        }
        return null;
    }

    /**
     * Evaluates a male.
     */
    public String evaluateMale(double input, int age) {
        // Same age brackets as evaluateFemale; only the threshold tables differ.
        if (age >= 1 && age <= 25) {
            return evaluateMale18(input);
        } else if (age >= 26 && age <= 35) {
            return evaluateMale26(input);
        } else if (age >= 36 && age <= 45) {
            return evaluateMale36(input);
        } else if (age >= 46 && age <= 55) {
            return evaluateMale46(input);
        } else if (age >= 56 && age <= 65) {
            return evaluateMale56(input);
        } else if (age > 65) {
            return evaluateMale65(input);
        }
        return null;
    }

}
