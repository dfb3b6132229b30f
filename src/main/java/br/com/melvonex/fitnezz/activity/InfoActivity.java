/*
 * Shows a reference page for one body measure. The measure's name arrives as an intent extra and
 * is turned into a BodyMeasure constant. That constant is mapped to a string-array resource and,
 * for most measures, a drawable. The array's entries fill the title, an HTML body and a formatted
 * source line, while a separate per-type check shows or hides the image view. An ad view is shown
 * and loaded unless ads are disabled, and the content is loaded once, at the end of onCreate,
 * after the layout and toolbar exist.
 */
package br.com.melvonex.fitnezz.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import br.com.melvonex.R;
import app.ui.FormActivity;
import app.evaluation.BodyMeasure;
import app.ads.AdUtils;

public class InfoActivity extends FormActivity {

    /**
     * Set in onCreate before loadInfoContent runs; showImage reads this field rather than a
     * parameter, so it must be assigned first.
     */
    private BodyMeasure infoType;

    /**
     * The six types listed here are exactly those that loadInfoContent gives no drawable, so both
     * lists have to be kept in step when a type is added or given a picture.
     */
    private boolean hasImage(BodyMeasure infoType) {

        switch (infoType) {
            case BODY_CIRCUMFERENCE:
            case SKINFOLD:
            case BONE_DIAMETER:
            case CONICITY_INDEX:
            case BODY_MASS_INDEX:
            case WAIST_HIP_RATIO:
                return false;
            default:
                return true;
        }

    }

    private void showImage(int imageResource, String description) {
        ImageView image = findViewById(R.id.image_info);

        // Visibility is decided by infoType, not by imageResource; e.g. SKINFOLD arrives with 0
        // and is hidden, HEIGHT arrives with R.drawable.ic_height and is shown.
        if (hasImage(infoType)) {
            image.setVisibility(View.VISIBLE);
            image.setImageResource(imageResource);
            // The content description reuses the title, so accessibility services announce the
            // measure's name.
            image.setContentDescription(description);
        } else {
            image.setVisibility(View.GONE);
        }

    }

    private void showInfo(int arrayResource, int imageResource) {
        // Each array must hold at least three entries: index 0 the title, 1 the body as HTML, 2
        // the source; a shorter array throws ArrayIndexOutOfBoundsException below.
        String[] infos = getResources().getStringArray(arrayResource);

        setText(R.id.text_title_info, infos[0]);
        setHtmlText(R.id.text_info, infos[1]);
        showImage(imageResource, infos[0]);
        // The source entry is inserted into the label_source_unformatted format string rather than
        // shown on its own.
        String sourceText = getString(R.string.label_source_unformatted, infos[2]);
        setText(R.id.text_source_info, sourceText);
    }

    private void loadAd() {
        View ad = findViewById(R.id.adView);
        if (AdUtils.isAdsDisabled(getApplicationContext())) {
            ad.setVisibility(View.GONE);
        } else {
            ad.setVisibility(View.VISIBLE);
            // Calls the inherited loadAd(int) overload with the view's ID; this no-argument method
            // only decides visibility first.
            loadAd(R.id.adView);
        }
    }

    private void loadInfoContent() {
        int arrayResource;
        // Types without an illustration keep 0 as image resource
        int imageResource = 0;

        // Each branch picks the string array and, where one exists, the drawable; a type with no
        // branch reaches the final else and returns, leaving the views as the layout defines them.
        if (infoType == BodyMeasure.ABDOMINAL) {
            arrayResource = R.array.abdominal_array;
            imageResource = R.drawable.ic_abdominal;
        } else if (infoType == BodyMeasure.MID_AXILLARY) {
            arrayResource = R.array.mid_axillary_array;
            imageResource = R.drawable.ic_mid_axillary;
        } else if (infoType == BodyMeasure.RIGHT_ARM) {
            arrayResource = R.array.right_arm_array;
            imageResource = R.drawable.ic_right_arm;
        } else if (infoType == BodyMeasure.WAIST) {
            arrayResource = R.array.waist_array;
            imageResource = R.drawable.ic_waist;
        } else if (infoType == BodyMeasure.THIGH) {
            arrayResource = R.array.thigh_array;
            imageResource = R.drawable.ic_thigh;
        } else if (infoType == BodyMeasure.BONE_DIAMETER) {
            arrayResource = R.array.bone_diameter_array;
        } else if (infoType == BodyMeasure.SKINFOLD) {
            arrayResource = R.array.skinfold_array;
        } else if (infoType == BodyMeasure.HEIGHT) {
            arrayResource = R.array.height_array;
            imageResource = R.drawable.ic_height;
        } else if (infoType == BodyMeasure.BICONDYLAR_FEMUR) {
            arrayResource = R.array.bicondylar_femur_array;
            imageResource = R.drawable.ic_bicondylar_femur;
        } else if (infoType == BodyMeasure.CONICITY_INDEX) {
            arrayResource = R.array.conicity_index_array;
        } else if (infoType == BodyMeasure.WAIST_HIP_RATIO) {
            arrayResource = R.array.waist_hip_ratio_array;
        } else if (infoType == BodyMeasure.BODY_MASS_INDEX) {
            arrayResource = R.array.body_mass_index_array;
        } else if (infoType == BodyMeasure.CALF_SF) {
            arrayResource = R.array.calf_sf_array;
            imageResource = R.drawable.ic_calf_sf;
        } else if (infoType == BodyMeasure.RIGHT_CALF_BC) {
            arrayResource = R.array.right_calf_bc_array;
            imageResource = R.drawable.ic_right_calf_bc;
        } else if (infoType == BodyMeasure.MALE_CHEST) {
            arrayResource = R.array.male_chest_array;
            imageResource = R.drawable.ic_male_chest;
        } else if (infoType == BodyMeasure.FEMALE_CHEST) {
            arrayResource = R.array.female_chest_array;
            imageResource = R.drawable.ic_female_chest;
        } else if (infoType == BodyMeasure.BODY_CIRCUMFERENCE) {
            arrayResource = R.array.body_circumference_array;
        } else if (infoType == BodyMeasure.BODY_WEIGHT) {
            arrayResource = R.array.body_weight_array;
            imageResource = R.drawable.ic_body_weight;
        } else if (infoType == BodyMeasure.HIP) {
            arrayResource = R.array.hip_array;
            imageResource = R.drawable.ic_hip;
        } else if (infoType == BodyMeasure.RADIUS) {
            arrayResource = R.array.radius_array;
            imageResource = R.drawable.ic_radio_ulnar;
        } else if (infoType == BodyMeasure.SUBSCAPULAR) {
            arrayResource = R.array.subscapular_array;
            imageResource = R.drawable.ic_subscapular;
        } else if (infoType == BodyMeasure.SUPRASPINALE) {
            arrayResource = R.array.supraspinale_array;
            imageResource = R.drawable.ic_supraspinale;
        } else if (infoType == BodyMeasure.SUPRAILIAC) {
            arrayResource = R.array.suprailiac_array;
            imageResource = R.drawable.ic_suprailiac;
        } else if (infoType == BodyMeasure.TRICEPS) {
            arrayResource = R.array.triceps_array;
            imageResource = R.drawable.ic_triceps;
        } else if (infoType == BodyMeasure.HUMERUS) {
            arrayResource = R.array.humerus_array;
            imageResource = R.drawable.ic_humerus;
        } else {
            return;
        }

        showInfo(arrayResource, imageResource);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Must follow setContentView so findViewById can find the ad view.
        loadAd();

        ActionBar ab = getSupportActionBar();
        if (ab != null)
            ab.setDisplayHomeAsUpEnabled(true);

        // The extra must be the exact name of a BodyMeasure constant, e.g. "HEIGHT"; Enum.valueOf
        // throws IllegalArgumentException for any other name and NullPointerException when the
        // extra is missing.
        infoType = BodyMeasure.valueOf(getIntent().getStringExtra(getString(R.string.chosen_info)));

        loadInfoContent();
    }
}
