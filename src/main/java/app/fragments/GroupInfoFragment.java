/*
 * Presents a screen of info buttons, one for each BodyMeasure except AGE, plus a banner ad.
 * onCreateView inflates the layout first, because both setup steps look up views in rootView. The
 * ad is hidden when AdUtils reports ads disabled and is loaded otherwise. Each button opens
 * InfoActivity and passes the chosen measure's constant name as an extra.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.ads.AdUtils;
import app.evaluation.BodyMeasure;

import br.com.melvonex.R;
import br.com.melvonex.fitnezz.activity.InfoActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Allows users to get short info about measurements.
 */
public class GroupInfoFragment extends Fragment {

    private View rootView;

    /**
     * Sets up an info button.
     * @param viewId View id.
     * @param measure Measure type.
     */
    private void bindInfoButton(int viewId, BodyMeasure measure) {
        Button button = rootView.findViewById(viewId);
        button.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), InfoActivity.class);
            // The enum does not override toString, so the extra holds the constant name, such as
            // HIP, and any reader of the extra gets that exact text.
            intent.putExtra(getString(R.string.chosen_info), measure.toString());
            startActivity(intent);
        });
    }

    /**
     * Sets up info buttons.
     */
    private void bindInfoButtons() {
        // Each layout id is paired with its measure here. A new measure button needs its own line,
        // or it stays without a click listener.
        bindInfoButton(R.id.button_abdominal, BodyMeasure.ABDOMINAL);
        bindInfoButton(R.id.button_mid_axillary, BodyMeasure.MID_AXILLARY);
        bindInfoButton(R.id.button_right_arm, BodyMeasure.RIGHT_ARM);
        bindInfoButton(R.id.button_waist, BodyMeasure.WAIST);
        bindInfoButton(R.id.button_thigh, BodyMeasure.THIGH);
        bindInfoButton(R.id.button_bone_diameter, BodyMeasure.BONE_DIAMETER);
        bindInfoButton(R.id.button_skinfold, BodyMeasure.SKINFOLD);
        bindInfoButton(R.id.button_height, BodyMeasure.HEIGHT);
        bindInfoButton(R.id.button_bicondylar_femur, BodyMeasure.BICONDYLAR_FEMUR);
        bindInfoButton(R.id.button_conicity_index, BodyMeasure.CONICITY_INDEX);
        bindInfoButton(R.id.button_waist_hip_ratio, BodyMeasure.WAIST_HIP_RATIO);
        bindInfoButton(R.id.button_body_mass_index, BodyMeasure.BODY_MASS_INDEX);
        bindInfoButton(R.id.button_calf_skinfold, BodyMeasure.CALF_SF);
        bindInfoButton(R.id.button_right_calf_body_circumference, BodyMeasure.RIGHT_CALF_BC);
        bindInfoButton(R.id.button_male_chest, BodyMeasure.MALE_CHEST);
        bindInfoButton(R.id.button_female_chest, BodyMeasure.FEMALE_CHEST);
        bindInfoButton(R.id.button_body_circumference, BodyMeasure.BODY_CIRCUMFERENCE);
        bindInfoButton(R.id.button_body_weight, BodyMeasure.BODY_WEIGHT);
        bindInfoButton(R.id.button_hip, BodyMeasure.HIP);
        bindInfoButton(R.id.button_radius, BodyMeasure.RADIUS);
        bindInfoButton(R.id.button_subscapular, BodyMeasure.SUBSCAPULAR);
        bindInfoButton(R.id.button_supraspinale, BodyMeasure.SUPRASPINALE);
        bindInfoButton(R.id.button_suprailiac, BodyMeasure.SUPRAILIAC);
        bindInfoButton(R.id.button_triceps, BodyMeasure.TRICEPS);
        bindInfoButton(R.id.button_humerus, BodyMeasure.HUMERUS);
    }

    /**
     * Sets up ad view.
     */
    private void setupAdView() {
        AdView mAdView = rootView.findViewById(R.id.adView);
        // With ads disabled, the view is removed from the layout and no request is made.
        if (AdUtils.isAdsDisabled(rootView.getContext())) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
            // A default request with no targeting options.
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_group_info, container, false);

        // Ad View
        setupAdView();

        // Info buttons
        bindInfoButtons();

        return rootView;
    }


}
