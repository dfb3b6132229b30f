package app.measure.calc;

import android.content.res.Resources;

import br.com.melvonex.R;

/**
 * Classifies a body mass index value.
 */
public class BmiCalculator extends ResourceHolder {

    public BmiCalculator(Resources resources) {
        super(resources);
    }

    /**
     * Bands include their lower bound and exclude their upper bound, so 18.5 is normal and 25 is
     * the first overweight band. NaN matches no branch and gives null.
     */
    public String classify(double input) {
        if (input < 16) {
            return resources.getString(R.string.bmi_underweight_3);
        } else if (input >= 16 && input < 17) {
            return resources.getString(R.string.bmi_underweight_2);
        } else if (input >= 17 && input < 18.5) {
            return resources.getString(R.string.bmi_underweight_1);
        } else if (input >= 18.5 && input < 25) {
            return resources.getString(R.string.bmi_normal);
        } else if (input >= 25 && input < 30) {
            return resources.getString(R.string.bmi_overweight_1);
        } else if (input >= 30 && input < 40) {
            return resources.getString(R.string.bmi_overweight_2);
        } else if (input >= 40) {
            return resources.getString(R.string.bmi_overweight_3);
        }
        return null;
    }
}
