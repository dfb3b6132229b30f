/*
 * Classifies a waist-hip ratio against three cut-offs chosen by sex and age band. Each public
 * evaluate method stores its band's cut-offs in the shared thresholds field and then calls
 * classifyWaistHip, which reads them. The field therefore carries state between the two steps and
 * keeps the last band used.
 */
package app.measure.calc;

import android.content.res.Resources;

import br.com.melvonex.R;

/**
 * Classifies a waist-hip ratio by sex and age.
 */
public class WaistHipRatioCalculator extends ResourceHolder {

    /**
     * Set by the latest evaluate call and null until a call with a positive age.
     */
    private double[] thresholds;

    public WaistHipRatioCalculator(Resources resources) {
        super(resources);
    }

    private String classifyWaistHip(double input) {
        // Lower bounds are inclusive. For a woman aged 25, the cut-offs .71, .77 and .82 rate 0.70
        // as normal, 0.77 as moderate and 0.82 as severe.
        if (input < thresholds[0])
            return resources.getString(R.string.normal);
        else if (input >= thresholds[0] && input < thresholds[1])
            return resources.getString(R.string.light);
        else if (input >= thresholds[1] && input < thresholds[2])
            return resources.getString(R.string.moderate);
        else if (input >= thresholds[2])
            return resources.getString(R.string.severe);
        // NaN fails every comparison and ends here.
        return null;
    }

    public String evaluateFemaleWhr(double input, int age) {
        // The age bands are contiguous from 1 upward, so every positive age selects exactly one
        // set of cut-offs.
        if (age > 0 && age <= 29) {
            resources.getStringArray(R.array.whr_female_29);
            thresholds = new double[]{.71, .77, .82};
        } else if (age >= 30 && age <= 39) {
            resources.getStringArray(R.array.whr_female_39);
            thresholds = new double[]{.72, .78, .84};
        } else if (age >= 40 && age <= 49) {
            resources.getStringArray(R.array.whr_female_49);
            thresholds = new double[]{.73, .79, .87};
        } else if (age >= 50 && age <= 59) {
            resources.getStringArray(R.array.whr_female_59);
            thresholds = new double[]{.74, .81, .88};
        } else if (age >= 60) {
            resources.getStringArray(R.array.whr_female_60);
            thresholds = new double[]{.76, .83, .90};
        } else {
            // An age of 0 or below returns null before classifying. Otherwise classifyWaistHip
            // would read thresholds left by an earlier call, or null on the first call.
            return null;
        }
        return classifyWaistHip(input);
    }

    public String evaluateMaleWhr(double input, int age) {
        if (age > 0 && age <= 29) {
            resources.getStringArray(R.array.whr_male_29);
            thresholds = new double[]{.83, .88, .94};
        } else if (age >= 30 && age <= 39) {
            resources.getStringArray(R.array.whr_male_39);
            thresholds = new double[]{.84, .91, .96};
        } else if (age >= 40 && age <= 49) {
            resources.getStringArray(R.array.whr_male_49);
            // For a man aged 45, a ratio of 0.95 is moderate and a ratio of exactly 1 is severe.
            thresholds = new double[]{.88, .95, 1};
        } else if (age >= 50 && age <= 59) {
            resources.getStringArray(R.array.whr_male_59);
            thresholds = new double[]{.90, .96, 1.02};
        } else if (age >= 60) {
            resources.getStringArray(R.array.whr_male_60);
            thresholds = new double[]{.91, .98, 1.03};
        } else {
            return null;
        }
        return classifyWaistHip(input);
    }

}
