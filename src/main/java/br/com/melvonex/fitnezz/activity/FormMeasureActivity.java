/*
 * Builds the measurement form for the evaluations chosen on the previous screen and wires it to
 * CalculateClickListener. onCreate reads the chosen evaluations, sex and user id from the intent,
 * merges the field ids each evaluation needs without repeats, shows those fields' input layouts
 * and turns them into MeasureField entries that later become stored measures. The package-private
 * fields are shared with the listener: it reads the user, sex, measures and interstitial, and
 * assigns the three repositories. Without a user id in the intent no fields are prepared and the
 * expired-session handling runs instead.
 */
package br.com.melvonex.fitnezz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import app.ads.AdUtils;
import app.dao.EvaluationItemRepository;
import app.dao.EvaluationRepository;
import app.dao.MeasureRepository;
import app.dao.UserRepository;
import app.evaluation.BodyMeasure;
import app.evaluation.FormulaType;

import br.com.melvonex.R;
import app.ui.FormActivity;
import br.com.melvonex.fitnezz.entity.User;
import br.com.melvonex.fitnezz.entity.form.MeasureField;
import br.com.melvonex.fitnezz.session.Session;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class FormMeasureActivity extends FormActivity {

    /**
     * -1 when the intent carries no user id, which onCreate treats as an expired session.
     */
    long userId;

    User user;

    /**
     * Starts empty and is replaced in onCreate only when a user id is present; it then holds one
     * entry per shown field, in first-needed order.
     */
    List<MeasureField> measures = new ArrayList<>();

    /**
     * Constant names of the chosen evaluation types in the order they were picked; they decide
     * both which fields appear and which results the listener computes.
     */
    List<String> chosenEvaluations;

    /**
     * Read from the intent with false as default; it picks the chest hint, chest info, chest label
     * and the Pollock three field list.
     */
    boolean male;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_measure);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);

        applyMaskRes(R.id.field_height, R.string.mask_height);

        // The ad starts loading during creation so it can be ready by the time calculate is
        // pressed.
        setupInterstitialAd();

        Intent intent = getIntent();
        chosenEvaluations = intent.getStringArrayListExtra(getString(R.string.chosen_evaluations));
        // Sex must be read before the calls below, which all branch on it.
        male = intent.getBooleanExtra(getString(R.string.chosen_sex), false);

        userId = intent.getLongExtra(getString(R.string.logged_user_id), -1);

        if (userId != -1) {
            user = new UserRepository(((Session) getApplication()).getDaoSession()).findById(userId);

            setChestHint();

            List<Integer> idList = idsForEvaluations(chosenEvaluations);

            // Fields must be shown before setupViews, since setupField copies each layout's
            // visibility to its info button.
            showFields(idList);

            // Built from the same id list as showFields, so the fields later validated and stored
            // are exactly the ones shown.
            measures = createMeasureFields(idList);

            setupViews();
        } else {
            handleExpiredSession();
        }

    }

    /**
     * When ads are disabled interstitialAd stays null, which CalculateClickListener checks before
     * using it.
     */
    private void setupInterstitialAd(){
        if (!AdUtils.isAdsDisabled(getApplicationContext())) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.inter_calculate_result_id));
            AdRequest request = new AdRequest.Builder().build();
            interstitialAd.loadAd(request);
        }
    }

    private void setupViews() {
        setupFieldLayouts();
        setupInfoButtons();
        setupCalculateButton();
    }

    private void setupCalculateButton() {
        Button calculateButton = findViewById(R.id.calculate_evaluation_button);
        // One listener instance serves every click on this button and carries the last saved
        // evaluation id between the click and the ad callback.
        calculateButton.setOnClickListener(new CalculateClickListener(this));
    }

    private void setupInfoButtons() {
        setupInfoButton(R.id.info_button_body_weight, BodyMeasure.BODY_WEIGHT);
        setupInfoButton(R.id.info_button_height, BodyMeasure.HEIGHT);
        setupInfoButton(R.id.info_button_skinfold, BodyMeasure.SKINFOLD);
        // The chest info follows sex, like the chest hint and label.
        setupInfoButton(R.id.info_button_chest, male ? BodyMeasure.MALE_CHEST : BodyMeasure.FEMALE_CHEST);
        setupInfoButton(R.id.info_button_triceps, BodyMeasure.TRICEPS);
        setupInfoButton(R.id.info_button_abdominal, BodyMeasure.ABDOMINAL);
        setupInfoButton(R.id.info_button_suprailiac, BodyMeasure.SUPRAILIAC);
        setupInfoButton(R.id.info_button_thigh_pollock, BodyMeasure.THIGH);
        setupInfoButton(R.id.info_button_subscapular, BodyMeasure.SUBSCAPULAR);
        setupInfoButton(R.id.info_button_mid_axillary, BodyMeasure.MID_AXILLARY);
        setupInfoButton(R.id.info_button_supraspinale, BodyMeasure.SUPRASPINALE);
        setupInfoButton(R.id.info_button_calf_sf, BodyMeasure.CALF_SF);
        setupInfoButton(R.id.info_button_bone_diameter, BodyMeasure.BONE_DIAMETER);
        setupInfoButton(R.id.info_button_bicondylar_humerus, BodyMeasure.HUMERUS);
        setupInfoButton(R.id.info_button_bicondylar_femur, BodyMeasure.BICONDYLAR_FEMUR);
        setupInfoButton(R.id.info_button_bistyloid_radio, BodyMeasure.RADIUS);
        setupInfoButton(R.id.info_button_body_circumference, BodyMeasure.BODY_CIRCUMFERENCE);
        setupInfoButton(R.id.info_button_right_arm, BodyMeasure.RIGHT_ARM);
        setupInfoButton(R.id.info_button_right_calf, BodyMeasure.RIGHT_CALF_BC);
        setupInfoButton(R.id.info_button_waist, BodyMeasure.WAIST);
        setupInfoButton(R.id.info_button_hip, BodyMeasure.HIP);
    }

    private void setupFieldLayouts() {
        setupField(R.id.field_body_weight, R.id.info_button_body_weight, R.id.input_layout_body_weight);
        setupField(R.id.field_height, R.id.info_button_height, R.id.input_layout_height);
        // Age has no info button, so only the focus-loss check is attached.
        setupFieldWithoutInfo(R.id.field_age, R.id.input_layout_age);
        setupField(R.id.field_chest, R.id.info_button_chest, R.id.input_layout_chest);
        setupField(R.id.field_triceps, R.id.info_button_triceps, R.id.input_layout_triceps);
        setupField(R.id.field_abdominal, R.id.info_button_abdominal, R.id.input_layout_abdominal);
        setupField(R.id.field_suprailiac, R.id.info_button_suprailiac, R.id.input_layout_suprailiac);
        setupField(R.id.field_thigh_pollock, R.id.info_button_thigh_pollock, R.id.input_layout_thigh_pollock);
        setupField(R.id.field_subscapular, R.id.info_button_subscapular, R.id.input_layout_subscapular);
        setupField(R.id.field_mid_axillary, R.id.info_button_mid_axillary, R.id.input_layout_mid_axillary);
        setupField(R.id.field_supraspinale, R.id.info_button_supraspinale, R.id.input_layout_supraspinale);
        setupField(R.id.field_calf_sf, R.id.info_button_calf_sf, R.id.input_layout_calf_sf);
        setupField(R.id.field_bicondylar_humerus, R.id.info_button_bicondylar_humerus, R.id.input_layout_bicondylar_humerus);
        setupField(R.id.field_bicondylar_femur, R.id.info_button_bicondylar_femur, R.id.input_layout_bicondylar_femur);
        setupField(R.id.field_bistyloid_radio, R.id.info_button_bistyloid_radio, R.id.input_layout_bistyloid_radio);
        setupField(R.id.field_right_arm, R.id.info_button_right_arm, R.id.input_layout_right_arm);
        setupField(R.id.field_right_calf, R.id.info_button_right_calf, R.id.input_layout_right_calf);
        setupField(R.id.field_waist, R.id.info_button_waist, R.id.input_layout_waist);
        setupField(R.id.field_hip, R.id.info_button_hip, R.id.input_layout_hip);
    }

    private void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Shows the input layout of each given field; the others stay hidden as the layout has them.
     */
    private void showFields(List<Integer> idList) {
        for (int id : idList) {
            showView(layoutIdOf(id));
        }
    }

    /**
     * Each field's label is the BodyMeasure name in its tag; the chest follows sex.
     */
    private List<MeasureField> createMeasureFields(List<Integer> idList) {
        List<MeasureField> fields = new ArrayList<>();
        for (int id : idList) {
            // Every field other than chest must carry a String tag, or the cast throws
            // ClassCastException.
            String label = id == R.id.field_chest
                    ? (male ? BodyMeasure.MALE_CHEST : BodyMeasure.FEMALE_CHEST).toString()
                    : (String) findViewById(id).getTag();
            fields.add(new MeasureField(id, layoutIdOf(id), label));
        }
        return fields;
    }

    /**
     * Walks up from the field through its parents until it meets a TextInputLayout, so every field
     * must sit inside one; the returned layout id is what showView and the required check act on.
     */
    private int layoutIdOf(int fieldId) {
        View view = findViewById(fieldId);
        while (!(view instanceof TextInputLayout)) {
            view = (View) view.getParent();
        }
        return view.getId();
    }

    /**
     * The info button is shown with its field.
     */
    private void setupField(int fieldId, int infoButtonId, int layoutId) {
        setupFieldWithoutInfo(fieldId, layoutId);
        // Visibility is copied only once, at setup, so this must run after showFields has made the
        // layout visible.
        findViewById(infoButtonId).setVisibility(findViewById(layoutId).getVisibility());
    }

    /**
     * The field is checked when it loses focus.
     */
    private void setupFieldWithoutInfo(int fieldId, int layoutId) {
        findViewById(fieldId).setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                // Only a check on leaving the field; on calculate every shown field is checked
                // again.
                isFieldValid(fieldId, layoutId);
            }
        });
    }

    private void setupInfoButton(int infoButtonId, BodyMeasure measure) {
        findViewById(infoButtonId).setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), InfoActivity.class);
            // InfoActivity receives the measure's name under the chosen_info key.
            intent.putExtra(getString(R.string.chosen_info), measure.toString());
            startWithTransition(intent);
        });
    }

    /**
     * A shown field must be filled.
     */
    private boolean isFieldValid(int fieldId, int layoutId) {
        return validateRequired(fieldId, layoutId, R.string.required_field);
    }

    private void setChestHint() {
        TextInputLayout layout = findViewById(R.id.input_layout_chest);
        // The hint names the sex-specific chest measure, in the same way as the chest label stored
        // for that field.
        layout.setHint(getString(male ? R.string.male_chest_mm : R.string.female_chest_mm));
    }

    /**
     * Maps each chosen name to a resource array of field ids; a name matching no type adds
     * nothing. Pollock three picks its array by sex.
     */
    private List<Integer> idsForEvaluations(List<String> chosenEvaluations) {
        List<Integer> idList = new ArrayList<>();

        for (String chosenEvaluation : chosenEvaluations) {
            if (chosenEvaluation.equals(FormulaType.BODY_MASS_INDEX.toString())) {
                addFieldIds(R.array.bmi_ids, idList);
            } else if (chosenEvaluation.equals(FormulaType.WAIST_HIP_RATIO.toString())) {
                addFieldIds(R.array.whr_ids, idList);
            } else if (chosenEvaluation.equals(FormulaType.POLLOCK_THREE.toString())) {
                addFieldIds(male ? R.array.pollock_three_male_ids :
                        R.array.pollock_three_female_ids, idList);
            } else if (chosenEvaluation.equals(FormulaType.POLLOCK_SEVEN.toString())) {
                addFieldIds(R.array.pollock_seven_ids, idList);
            } else if (chosenEvaluation.equals(FormulaType.GUEDES.toString())) {
                addFieldIds(R.array.guedes_ids, idList);
            } else if (chosenEvaluation.equals(FormulaType.SOMATOTYPE.toString())) {
                addFieldIds(R.array.somatotype_ids, idList);
            }
        }

        return idList;
    }

    /**
     * Keeps first-seen order and skips ids already present, so a field listed in the arrays of two
     * chosen evaluations is shown, validated and stored only once.
     */
    private void addFieldIds(int id, List<Integer> idList) {
        for (int curId : getResourceIds(id)) {
            if (!idList.contains(curId)) {
                idList.add(curId);
            }
        }
    }

    // Lets the calculate listener reach the private validation.
    static boolean checkMeasures(FormMeasureActivity activity, List<MeasureField> measureList) {
        return activity.allMeasuresValid(measureList);
    }

    /**
     * Does not stop at the first failure: every field's check runs, so each empty shown field is
     * flagged in one pass, and false is returned if any failed. An empty list returns true.
     */
    private boolean allMeasuresValid(List<MeasureField> measureList) {
        boolean isValid = true;
        for (MeasureField m : measureList) {
            if (!isFieldValid(m.getFieldId(), m.getLayoutId())) {
                isValid = false;
            }
        }

        return isValid;
    }

    /**
     * Assigned by CalculateClickListener on each valid click; null until then.
     */
    EvaluationRepository evaluationDao;
    MeasureRepository measureDao;
    EvaluationItemRepository resultDao;

    /**
     * Null when ads are disabled; otherwise created and loading from onCreate.
     */
    InterstitialAd interstitialAd;
}
