/*
 * Walks the evaluation feature through its screens: choosing formulas and sex in MainActivity,
 * filling FormMeasureActivity, and reading EvaluationResultActivity, along with the saved
 * Evaluation and the share text. The helpers build the form intent from formula names and a sex
 * flag, and type only into the fields the form shows. They then follow the form's own started
 * intent into the result screen, so each test checks what the activities really pass to each
 * other. One shared table of measures yields every expected figure, and figures are compared as
 * the three-decimal strings the result screen displays.
 */
package br.com.melvonex.fitnezz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dao.EvaluationRepository;
import app.evaluation.FormulaType;
import app.measure.calc.BodyFatCalculator;
import app.measure.calc.WaistHipRatioCalculator;
import br.com.melvonex.R;
import br.com.melvonex.fitnezz.ScreenTest;
import br.com.melvonex.fitnezz.entity.Evaluation;
import br.com.melvonex.fitnezz.entity.Measure;
import br.com.melvonex.fitnezz.entity.Result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EvaluationFlowTest extends ScreenTest {

    /**
     * Holds one value for every form field. fill types only the visible ones, so the same table
     * serves any set of formulas. Height is typed in centimetres, 180, and is stored as 1.8.
     */
    private static final Object[][] MEASURES = {
            {R.id.field_age, "30"}, {R.id.field_body_weight, "80"}, {R.id.field_height, "180"},
            {R.id.field_chest, "10"}, {R.id.field_abdominal, "20"}, {R.id.field_thigh_pollock, "15"},
            {R.id.field_triceps, "12"}, {R.id.field_subscapular, "14"}, {R.id.field_mid_axillary, "11"},
            {R.id.field_suprailiac, "16"}, {R.id.field_supraspinale, "9"}, {R.id.field_calf_sf, "8"},
            {R.id.field_bistyloid_radio, "5.8"}, {R.id.field_bicondylar_femur, "9.6"},
            {R.id.field_bicondylar_humerus, "7.0"}, {R.id.field_right_arm, "32"},
            {R.id.field_right_calf, "37"}, {R.id.field_waist, "85"}, {R.id.field_hip, "100"}};

    /**
     * Formula names go in as strings under chosen_evaluations. Sex goes in as a boolean under
     * chosen_sex, where true gives the male layout with the chest field. The user id comes from
     * forUser.
     */
    private static FormMeasureActivity form(long userId, boolean male, FormulaType... types) {
        ArrayList<String> chosen = new ArrayList<>();
        for (FormulaType type : types) {
            chosen.add(type.toString());
        }
        Intent intent = forUser(FormMeasureActivity.class, userId)
                .putStringArrayListExtra(str(R.string.chosen_evaluations), chosen)
                .putExtra(str(R.string.chosen_sex), male);
        return start(FormMeasureActivity.class, intent);
    }

    private static void fill(FormMeasureActivity form, Object[][] measures) {
        for (Object[] measure : measures) {
            // isShown also requires every ancestor to be visible, so fields inside hidden sections
            // stay empty.
            if (form.findViewById((Integer) measure[0]).isShown()) {
                type(form, (Integer) measure[0], (String) measure[1]);
            }
        }
    }

    /** Calculates and opens the result screen that the form hands on to. */
    private static EvaluationResultActivity calculate(FormMeasureActivity form) {
        click(form, R.id.calculate_evaluation_button);
        // The form starts the result screen itself. Building it from that intent means the result
        // reads exactly what the form passed on.
        return start(EvaluationResultActivity.class, opened(form, EvaluationResultActivity.class));
    }

    private static String shown(EvaluationResultActivity result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    /**
     * getChildAt counts attached children, which match adapter positions only while the list is
     * scrolled to the top.
     */
    private static void tap(RecyclerView recycler, int position) {
        View row = recycler.getChildAt(position);
        float x = row.getLeft() + 5;
        float y = row.getTop() + 5;
        long now = SystemClock.uptimeMillis();
        // A down and an up event, 10 ms apart, 5 px inside the row's top-left corner, are
        // dispatched through the RecyclerView. This reaches whatever handles touches on the row,
        // as a finger would.
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void newEvaluationFromTheListToTheSavedResult() {
        long userId = saveUser("Ana", "ana@mail.com", "secret1");
        MainActivity main = start(MainActivity.class, forUser(MainActivity.class, userId));
        click(main, R.id.button_add_evaluation);

        // Choosing with nothing selected must show a red snackbar and no dialog.
        click(main, R.id.choose_evaluation_button);
        TextView snackbar = main.findViewById(R.id.snackbar_text);
        assertEquals(str(R.string.select_one_evaluation), snackbar.getText().toString());
        assertEquals(Color.RED, snackbar.getCurrentTextColor());
        assertNull(ShadowAlertDialog.getLatestDialog());

        RecyclerView recycler = main.findViewById(R.id.evaluations_recycler);
        assertEquals(6, recycler.getAdapter().getItemCount());
        // Tapping toggles a row: row 0 is selected once, and row 1 is selected and then
        // unselected. As asserted below, only BODY_MASS_INDEX reaches the form.
        tap(recycler, 0);
        tap(recycler, 1);
        tap(recycler, 1);
        click(main, R.id.choose_evaluation_button);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming without picking a dialog item still opens the form, and chosen_sex arrives as
        // an explicit false.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent untapped = opened(main, FormMeasureActivity.class);
        assertEquals(Boolean.FALSE, untapped.getExtras().get(str(R.string.chosen_sex)));
        click(main, R.id.choose_evaluation_button);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Picking item 1 before confirming makes chosen_sex true.
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent formIntent = opened(main, FormMeasureActivity.class);
        assertEquals(Arrays.asList("BODY_MASS_INDEX"),
                formIntent.getStringArrayListExtra(str(R.string.chosen_evaluations)));
        assertTrue(formIntent.getBooleanExtra(str(R.string.chosen_sex), false));
        assertEquals(userId, formIntent.getLongExtra(str(R.string.logged_user_id), -1));

        FormMeasureActivity form = start(FormMeasureActivity.class, formIntent);
        fill(form, MEASURES);
        EvaluationResultActivity result = calculate(form);
        // The form finishes itself once it hands off to the result screen.
        assertTrue(form.isFinishing());
        // 80 / 1.8² = 80 / 3.24 = 24.691 to three decimals.
        assertEquals("24.691", shown(result, R.id.result_body_mass_index));
        // Only the sections of the chosen formulas are visible.
        assertEquals(View.VISIBLE, result.findViewById(R.id.layout_result_bmi).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.layout_result_whr).getVisibility());

        // The form has already saved the evaluation under the user's id before the result is
        // checked.
        Evaluation saved = new EvaluationRepository(db()).findByUserId(userId).get(0);
        assertEquals(Long.valueOf(userId), saved.getUserId());
        // Measures and results are merged into one map keyed by type name. Four entries in total
        // means nothing beyond body weight, height, RE_SEX and one other value was stored. The
        // male choice is stored as 1.0.
        Map<String, Double> values = new HashMap<>();
        for (Measure measure : saved.getMeasures()) {
            values.put(measure.getMeasureType(), measure.getValue());
        }
        for (Result stored : saved.getResults()) {
            values.put(stored.getOutputType(), stored.getValue());
        }
        assertEquals(80.0, values.get("BODY_WEIGHT"), 0);
        assertEquals(1.8, values.get("HEIGHT"), 0);
        assertEquals(1.0, values.get("RE_SEX"), 0);
        assertEquals(4, values.size());
    }

    @Test
    public void eachFormulaGivesItsFigures() {
        long userId = saveUser("Ana", "ana@mail.com", "secret1");
        // A male form with all six formulas, so every section and field is shown and filled.
        FormMeasureActivity form = form(userId, true, FormulaType.BODY_MASS_INDEX,
                FormulaType.WAIST_HIP_RATIO, FormulaType.POLLOCK_THREE, FormulaType.POLLOCK_SEVEN,
                FormulaType.GUEDES, FormulaType.SOMATOTYPE);
        fill(form, MEASURES);
        EvaluationResultActivity result = calculate(form);
        // All figures are for 80 kg. The waist-hip ratio is 85 / 100 = 0.850. Fat weight is the
        // fat percentage of 80: 13.615% gives 10.892, leaving 69.108 lean. Residual (19.280, that
        // is 24.1% of 80) and bone weights are the same for all three methods. Muscle is what
        // remains: 80 − 10.892 − 19.280 − 12.334 = 37.494. Pollock seven and Guedes differ in the
        // last digit because the unrounded values are used.
        Object[][] expected = {
                {R.id.result_body_mass_index, "24.691"}, {R.id.result_waist_hip_ratio, "0.850"},
                {R.id.result_fat_percentage_p3, "13.615"}, {R.id.result_fat_weight_p3, "10.892"},
                {R.id.result_lean_body_mass_p3, "69.108"}, {R.id.result_residual_weight_p3, "19.280"},
                {R.id.result_bone_weight_p3, "12.334"}, {R.id.result_muscle_weight_p3, "37.494"},
                {R.id.result_fat_percentage_p7, "14.350"}, {R.id.result_fat_weight_p7, "11.480"},
                {R.id.result_lean_body_mass_p7, "68.520"}, {R.id.result_residual_weight_p7, "19.280"},
                {R.id.result_bone_weight_p7, "12.334"}, {R.id.result_muscle_weight_p7, "36.905"},
                {R.id.result_fat_percentage_gu, "17.592"}, {R.id.result_fat_weight_gu, "14.073"},
                {R.id.result_lean_body_mass_gu, "65.927"}, {R.id.result_residual_weight_gu, "19.280"},
                {R.id.result_bone_weight_gu, "12.334"}, {R.id.result_muscle_weight_gu, "34.312"},
                {R.id.result_ectomorphy, "1.999"}, {R.id.result_endomorphy, "3.389"},
                {R.id.result_mesomorphy, "4.314"}};
        for (Object[] value : expected) {
            assertEquals(value[1], shown(result, (Integer) value[0]));
        }

        // A female Pollock three form with a different age, weight and height. The table names
        // only the fields that form needs.
        form = form(userId, false, FormulaType.POLLOCK_THREE);
        fill(form, new Object[][]{{R.id.field_age, "40"}, {R.id.field_body_weight, "60"},
                {R.id.field_height, "165"}, {R.id.field_triceps, "18"}, {R.id.field_thigh_pollock, "25"},
                {R.id.field_suprailiac, "17"}, {R.id.field_bistyloid_radio, "5.0"},
                {R.id.field_bicondylar_femur, "8.6"}});
        result = calculate(form);
        assertEquals("24.761", shown(result, R.id.result_fat_percentage_p3));
        // The female residual is 20.9% of 60 kg, which is 12.540, against 24.1% for the male case
        // above.
        assertEquals("12.540", shown(result, R.id.result_residual_weight_p3));
        assertEquals("9.066", shown(result, R.id.result_bone_weight_p3));
    }

    @Test
    public void classifiersNameTheBandOfTheValue() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // The classifiers are called directly with the app's resources, without a screen. Each
        // returns the resource string of the band its arguments fall in.
        app.measure.calc.BmiCalculator bmi = new app.measure.calc.BmiCalculator(resources);
        assertEquals(str(R.string.bmi_normal), bmi.classify(22));
        WaistHipRatioCalculator whr = new WaistHipRatioCalculator(resources);
        assertEquals(str(R.string.light), whr.evaluateFemaleWhr(.75, 25));
        assertEquals(str(R.string.severe), whr.evaluateMaleWhr(1.0, 45));
        BodyFatCalculator bodyFat = new BodyFatCalculator(resources);
        assertEquals(str(R.string.good), bodyFat.evaluateMale(15, 30));
        assertEquals(str(R.string.very_bad), bodyFat.evaluateFemale(40, 70));
    }

    private static List<Integer> shownLayouts(FormMeasureActivity form, int... layouts) {
        List<Integer> shown = new ArrayList<>();
        for (int layout : layouts) {
            if (form.findViewById(layout).getVisibility() == View.VISIBLE) {
                shown.add(layout);
            }
        }
        return shown;
    }

    @Test
    public void formShowsOnlyTheChosenFieldsAndRequiresThem() {
        long userId = saveUser("Ana", "ana@mail.com", "secret1");
        // With Pollock three, a male sees chest and abdominal and a female sees triceps and
        // suprailiac out of these five layouts. Waist is hidden for both.
        int[] chestAndFolds = {R.id.input_layout_chest, R.id.input_layout_abdominal,
                R.id.input_layout_triceps, R.id.input_layout_suprailiac, R.id.input_layout_waist};
        FormMeasureActivity male = form(userId, true, FormulaType.POLLOCK_THREE);
        assertEquals(Arrays.asList(R.id.input_layout_chest, R.id.input_layout_abdominal),
                shownLayouts(male, chestAndFolds));
        // The chest hint is the male-specific label.
        assertEquals(str(R.string.male_chest_mm),
                ((TextInputLayout) male.findViewById(R.id.input_layout_chest)).getHint().toString());
        FormMeasureActivity female = form(userId, false, FormulaType.POLLOCK_THREE);
        assertEquals(Arrays.asList(R.id.input_layout_triceps, R.id.input_layout_suprailiac),
                shownLayouts(female, chestAndFolds));
        // Info buttons follow their fields' visibility.
        assertEquals(View.VISIBLE, female.findViewById(R.id.info_button_triceps).getVisibility());
        assertEquals(View.GONE, female.findViewById(R.id.info_button_chest).getVisibility());

        FormMeasureActivity bmi = form(userId, false, FormulaType.BODY_MASS_INDEX);
        type(bmi, R.id.field_height, "175");
        // Typing 175 is rewritten to 1.75 as soon as the text changes. type does not idle, so this
        // happens synchronously.
        assertEquals("1.75", ((TextView) bmi.findViewById(R.id.field_height)).getText().toString());
        click(bmi, R.id.info_button_height);
        // The info button opens InfoActivity with the measure name HEIGHT as its extra.
        assertEquals("HEIGHT", opened(bmi, InfoActivity.class).getStringExtra(str(R.string.chosen_info)));

        // With the weight left empty, calculate flags it, starts nothing and saves no evaluation.
        click(bmi, R.id.calculate_evaluation_button);
        assertEquals(str(R.string.required_field), error(bmi, R.id.input_layout_body_weight));
        assertNull(shadowOf(bmi).getNextStartedActivity());
        assertEquals(0, db().getDao(Evaluation.class).count());
    }

    @Test
    public void shareSendsTheDateAndResults() {
        long userId = saveUser("Ana", "ana@mail.com", "secret1");
        FormMeasureActivity form = form(userId, true, FormulaType.BODY_MASS_INDEX, FormulaType.SOMATOTYPE);
        fill(form, MEASURES);
        EvaluationResultActivity result = calculate(form);
        // Share starts a chooser, and the ACTION_SEND intent it wraps is read from its
        // EXTRA_INTENT.
        shadowOf(result).clickMenuItem(R.id.menu_item_share);
        Intent send = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text must hold a date line shaped like dd/dd/dddd dd:dd, then the BMI line and the
        // somatotype block, and it must end after mesomorphy. (?s) lets .* cross line breaks, so
        // the lines before the date and the endomorphy line are matched loosely.
        assertTrue(text, text.matches("(?s).*\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d\n"
                + "Body mass index: 24.691\nSomatotype\nEctomorphy: 1.999\n.*Mesomorphy: 4.314\n"));
    }
}
