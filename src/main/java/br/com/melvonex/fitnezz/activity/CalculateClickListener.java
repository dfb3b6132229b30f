/*
 * Turns a validated measurement form into stored records and then opens the result screen. On a
 * valid click it inserts one Evaluation for the user, one Measure per shown field and, for each
 * chosen evaluation type, the Result rows computed from the form values, all keyed by the new
 * evaluation id. The add methods share two pieces of state that onClick sets first: the saved id
 * and the pending result list, which is filled before any Result is written. Navigation goes
 * through openResult, either at once or later from ResultAdListener after an interstitial closes.
 */
package br.com.melvonex.fitnezz.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.dao.EvaluationItemRepository;
import app.dao.EvaluationRepository;
import app.dao.MeasureRepository;
import app.evaluation.FormulaOutput;
import app.evaluation.FormulaType;

import br.com.melvonex.R;
import br.com.melvonex.fitnezz.entity.DaoSession;
import br.com.melvonex.fitnezz.entity.Evaluation;
import br.com.melvonex.fitnezz.entity.Measure;
import br.com.melvonex.fitnezz.entity.Result;
import br.com.melvonex.fitnezz.entity.form.MeasureField;
import br.com.melvonex.fitnezz.session.Session;

import app.calc.FormulaCalc;
import app.calc.PowerFormula;
import app.calc.QuotientCalc;
import app.calc.ScaleCalc;
import app.calc.bmi.CubeRootRatio;
import app.calc.bmi.SquareRatio;
import app.calc.skinfold.AltCalc;
import app.calc.skinfold.BasicArithmetic;
import app.calc.skinfold.LogCalc;
import app.calc.skinfold.VariantCalc;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class CalculateClickListener implements View.OnClickListener {

    /**
     * Form owner whose fields, repositories and interstitial this listener reads and assigns; it
     * is also finished once the result screen starts.
     */
    final FormMeasureActivity activity;

    /**
     * Kept in a field rather than a local because openResult may run after onClick returns, from
     * ResultAdListener once the ad closes, and still needs the id; the add methods also stamp it
     * on every Result they build.
     */
    long savedEvaluationId;

    CalculateClickListener(FormMeasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // When any shown field fails validation nothing is stored and no screen opens; the click
        // simply ends.
        if (FormMeasureActivity.checkMeasures(activity, activity.measures)) {
            // Repositories are created anew on each valid click and stored on the activity, all
            // three over the application's one DAO session.
            DaoSession daoSession = ((Session) activity.getApplication()).getDaoSession();
            activity.evaluationDao = new EvaluationRepository(daoSession);
            activity.measureDao = new MeasureRepository(daoSession);
            activity.resultDao = new EvaluationItemRepository(daoSession);

            Evaluation evaluation = new Evaluation();
            evaluation.setUserId(activity.user.getId());
            evaluation.setDate(new Date());
            // The evaluation row is inserted first because its generated id is the foreign key for
            // every Measure and Result written below; setId copies it back onto the entity.
            savedEvaluationId = activity.evaluationDao.insert(evaluation);
            evaluation.setId(savedEvaluationId);

            Measure measure;
            // One Measure per entry in the activity's measure list, which holds each shown field
            // once; its type is the field label (the sex-specific chest name for the chest field)
            // and its value the field content read as a double.
            for (MeasureField m : activity.measures) {
                measure = new Measure();
                measure.setMeasureType(m.getLabel());
                measure.setValue(activity.getDouble(m.getFieldId()));
                measure.setEvaluationId(savedEvaluationId);
                activity.measureDao.insert(measure);
            }

            // Recreated on every click so results of an earlier click are not carried over; it
            // must exist before the add methods run, since they append to it.
            pendingResults = new ArrayList<>();

            // Results are appended in the order the evaluations were chosen, and each occurrence
            // of a name appends its own set. For example BODY_MASS_INDEX then POLLOCK_SEVEN give 1
            // + 6 results, and the sex row below makes 8 inserts.
            for (String evaluationStr : activity.chosenEvaluations) {
                // valueOf throws IllegalArgumentException for a string that is not a constant
                // name; a constant with no branch below adds nothing.
                FormulaType evaluationType = FormulaType.valueOf(evaluationStr);
                if (FormulaType.BODY_MASS_INDEX == evaluationType) {
                    addBmiResults();
                } else if (FormulaType.WAIST_HIP_RATIO == evaluationType) {
                    addWaistHipResults();
                } else if (FormulaType.POLLOCK_THREE == evaluationType) {
                    addPollockThreeResults();
                } else if (FormulaType.POLLOCK_SEVEN == evaluationType) {
                    addPollockSevenResults();
                } else if (FormulaType.GUEDES == evaluationType) {
                    addGuedesResults();
                } else if (FormulaType.SOMATOTYPE == evaluationType) {
                    addSomatotypeResults();
                }
            }

            // Sex is stored as a result of its own on every valid click, 1.0 for male and 0.0
            // otherwise, whatever evaluations were chosen, and it is appended last.
            Result result = new Result(FormulaOutput.RE_SEX, activity.male ? 1.0 : 0.0,
                    FormulaType.SEX, savedEvaluationId);
            pendingResults.add(result);

            // Results are inserted only after every calculation has finished, so a calculation
            // that throws leaves no Result rows for this click, while the Evaluation and Measure
            // rows are already written.
            for (Result r : pendingResults) {
                activity.resultDao.insert(r);
            }

            // No interstitial exists when ads are disabled
            boolean interAdLoaded = activity.interstitialAd != null && activity.interstitialAd.isLoaded();

            // Captured once and final so the same context reaches openResult on either path,
            // including from the ad listener after onClick has returned.
            final Context viewContext = view.getContext();

            // Navigation is handed to ResultAdListener only when an interstitial exists and isLoaded()
            // returns true. Otherwise the result screen opens at once.
            if (interAdLoaded) {
                // The listener is set before show() so the callback is in place first.
                activity.interstitialAd.setAdListener(new ResultAdListener(this, viewContext));

                activity.interstitialAd.show();
            } else {
                openResult(viewContext);
            }

        }

    }

    /**
     * Shared by both navigation paths: called directly from onClick or from
     * ResultAdListener.onAdClosed. It passes the saved evaluation id and the logged user id under
     * string-resource keys, then finishes the form so going back does not return to it.
     */
    final void openResult(Context context) {
        Intent intent = new Intent(context, EvaluationResultActivity.class);
        intent.putExtra(activity.getString(R.string.saved_evaluation), savedEvaluationId);
        intent.putExtra(activity.getString(R.string.logged_user_id), activity.userId);
        activity.startWithTransition(intent);
        activity.finish();
    }

    /**
     * Filled by the add methods during one click and written through the result repository at the
     * end of onClick; null until the first valid click.
     */
    private List<Result> pendingResults;

    /**
     * Body mass index from weight and height via SquareRatio, stored as a single result.
     */
    private void addBmiResults() {
        Double bodyWeight = activity.getDouble(R.id.field_body_weight);
        Double height = activity.getDouble(R.id.field_height);

        Double bmiValue = SquareRatio.ratio(bodyWeight, height);
        pendingResults.add(new Result(FormulaOutput.RE_BODY_MASS_INDEX, bmiValue,
                FormulaType.BODY_MASS_INDEX, savedEvaluationId));
    }

    /**
     * Waist-to-hip ratio from the two circumferences via QuotientCalc, stored as a single result.
     */
    private void addWaistHipResults() {
        Double waist = activity.getDouble(R.id.field_waist);
        Double hip = activity.getDouble(R.id.field_hip);

        Double waisthipRatioValue = QuotientCalc.ratio(waist, hip);
        pendingResults.add(new Result(FormulaOutput.RE_WAIST_HIP_RATIO, waisthipRatioValue,
                FormulaType.WAIST_HIP_RATIO, savedEvaluationId));
    }

    /**
     * Six Pollock three-site results. Fields for both sexes are read, but only three skinfolds,
     * chosen by sex, enter the sum.
     */
    private void addPollockThreeResults() {
        Double height = activity.getDouble(R.id.field_height);
        Double bodyWeight = activity.getDouble(R.id.field_body_weight);
        Double abdominalSf = activity.getDouble(R.id.field_abdominal);
        Double thighSf = activity.getDouble(R.id.field_thigh_pollock);
        Double chestSf = activity.getDouble(R.id.field_chest);
        Integer age = activity.getInteger(R.id.field_age);
        Double bistyloidRadioFd = activity.getDouble(R.id.field_bistyloid_radio);
        Double bicondylarFemurFd = activity.getDouble(R.id.field_bicondylar_femur);
        Double tricepsSf = activity.getDouble(R.id.field_triceps);
        Double suprailiacSf = activity.getDouble(R.id.field_suprailiac);

        // Males sum abdominal, thigh and chest skinfolds; otherwise triceps, thigh and suprailiac
        // are summed.
        Double skinfoldSum;
        if (activity.male) {
            skinfoldSum = AltCalc.addThree(abdominalSf, thighSf, chestSf);
        } else {
            skinfoldSum = AltCalc.sumThree(tricepsSf, thighSf, suprailiacSf);
        }
        // The fat percentage depends on age, the skinfold sum and sex.
        Double fatPercentage = AltCalc.scoreFor(age, skinfoldSum, activity.male);

        // Fat weight must come before lean mass and muscle weight, which both take it out of body
        // weight.
        Double fatWeight = BasicArithmetic.percentof(bodyWeight, fatPercentage);

        Double leanBodyMass = BasicArithmetic.difference(bodyWeight, fatWeight);

        // Residual weight depends only on body weight and sex, bone weight only on height and the
        // radius and femur diameters; neither uses the skinfolds.
        Double residualWeightValue = ScaleCalc.scale(bodyWeight, activity.male);
        Double boneWeightValue = PowerFormula.compute(height, bistyloidRadioFd, bicondylarFemurFd);

        // Muscle weight is what is left of body weight after residual, bone and fat weight, so it
        // needs all three values computed above.
        Double muscleWeightValue = BasicArithmetic.remainder(
                bodyWeight, residualWeightValue, boneWeightValue, fatWeight);

        // Six rows in a fixed order, each tagged POLLOCK_THREE with a PT_ output key.
        pendingResults.add(new Result(FormulaOutput.PT_FAT_PERCENTAGE, fatPercentage,
                FormulaType.POLLOCK_THREE, savedEvaluationId));
        pendingResults.add(new Result(FormulaOutput.PT_FAT_WEIGHT, fatWeight,
                FormulaType.POLLOCK_THREE, savedEvaluationId));
        pendingResults.add(new Result(FormulaOutput.PT_LEAN_BODY_MASS, leanBodyMass,
                FormulaType.POLLOCK_THREE, savedEvaluationId));
        pendingResults.add(new Result(FormulaOutput.PT_RESIDUAL_WEIGHT, residualWeightValue,
                FormulaType.POLLOCK_THREE, savedEvaluationId));
        pendingResults.add(new Result(FormulaOutput.PT_BONE_WEIGHT, boneWeightValue,
                FormulaType.POLLOCK_THREE, savedEvaluationId));
        pendingResults.add(new Result(FormulaOutput.PT_MUSCLE_WEIGHT, muscleWeightValue,
                FormulaType.POLLOCK_THREE, savedEvaluationId));
    }

    /**
     * Same chain as the three-site method, but the sum always uses seven skinfolds whatever the
     * sex; sex only enters the fat percentage and the residual weight. Output keys use PS_.
     */
    private void addPollockSevenResults() {
        Double height = activity.getDouble(R.id.field_height);
        Double bodyWeight = activity.getDouble(R.id.field_body_weight);
        Double abdominalSf = activity.getDouble(R.id.field_abdominal);
        Double thighSf = activity.getDouble(R.id.field_thigh_pollock);
        Double chestSf = activity.getDouble(R.id.field_chest);
        Integer age = activity.getInteger(R.id.field_age);
        Double bistyloidRadioFd = activity.getDouble(R.id.field_bistyloid_radio);
        Double bicondylarFemurFd = activity.getDouble(R.id.field_bicondylar_femur);
        Double tricepsSf = activity.getDouble(R.id.field_triceps);
        Double subscapularSf = activity.getDouble(R.id.field_subscapular);
        Double midAxillarySf = activity.getDouble(R.id.field_mid_axillary);
        Double suprailiacSf = activity.getDouble(R.id.field_suprailiac);

        Double skinfoldSum =
                VariantCalc.sumSeven(tricepsSf, subscapularSf, midAxillarySf, suprailiacSf,
                        abdominalSf, thighSf, chestSf);
        Double fatPercentage = VariantCalc.scoreFor(age, skinfoldSum, activity.male);

        Double fatWeight = BasicArithmetic.percentof(bodyWeight, fatPercentage);

        Double leanBodyMass = BasicArithmetic.difference(bodyWeight, fatWeight);

        Double residualWeightValue = ScaleCalc.scale(bodyWeight, activity.male);
        Double boneWeightValue = PowerFormula.compute(height, bistyloidRadioFd, bicondylarFemurFd);

        Double muscleWeightValue = BasicArithmetic.remainder(
                bodyWeight, residualWeightValue, boneWeightValue, fatWeight);

        pendingResults.add(new Result(FormulaOutput.PS_FAT_PERCENTAGE, fatPercentage,
                FormulaType.POLLOCK_SEVEN, savedEvaluationId));
        pendingResults.add(new Result(FormulaOutput.PS_FAT_WEIGHT, fatWeight,
                FormulaType.POLLOCK_SEVEN, savedEvaluationId));
        pendingResults.add(new Result(FormulaOutput.PS_LEAN_BODY_MASS, leanBodyMass,
                FormulaType.POLLOCK_SEVEN, savedEvaluationId));
        pendingResults.add(new Result(FormulaOutput.PS_RESIDUAL_WEIGHT, residualWeightValue,
                FormulaType.POLLOCK_SEVEN, savedEvaluationId));
        pendingResults.add(new Result(FormulaOutput.PS_BONE_WEIGHT, boneWeightValue,
                FormulaType.POLLOCK_SEVEN, savedEvaluationId));
        pendingResults.add(new Result(FormulaOutput.PS_MUSCLE_WEIGHT, muscleWeightValue,
                FormulaType.POLLOCK_SEVEN, savedEvaluationId));
    }

    /**
     * Guedes chain: the fat percentage comes from a three-skinfold sum alone, with neither age nor
     * sex; sex is used only for the residual weight. Output keys use GU_.
     */
    private void addGuedesResults() {
        Double height = activity.getDouble(R.id.field_height);
        Double bodyWeight = activity.getDouble(R.id.field_body_weight);
        Double abdominalSf = activity.getDouble(R.id.field_abdominal);
        Double bistyloidRadioFd = activity.getDouble(R.id.field_bistyloid_radio);
        Double bicondylarFemurFd = activity.getDouble(R.id.field_bicondylar_femur);
        Double tricepsSf = activity.getDouble(R.id.field_triceps);
        Double suprailiacSf = activity.getDouble(R.id.field_suprailiac);

        Double skinfoldSum = LogCalc.sumOfThree(tricepsSf, suprailiacSf, abdominalSf);
        Double fatPercentage = LogCalc.logScore(skinfoldSum);

        Double fatWeight = BasicArithmetic.percentof(bodyWeight, fatPercentage);

        Double leanBodyMass = BasicArithmetic.difference(bodyWeight, fatWeight);

        Double residualWeightValue = ScaleCalc.scale(bodyWeight, activity.male);

        Double boneWeightValue = PowerFormula.compute(height, bistyloidRadioFd, bicondylarFemurFd);
        Double muscleWeightValue = BasicArithmetic.remainder(
                bodyWeight, residualWeightValue, boneWeightValue, fatWeight);


        pendingResults.add(new Result(FormulaOutput.GU_FAT_PERCENTAGE, fatPercentage,
                FormulaType.GUEDES, savedEvaluationId));
        pendingResults.add(new Result(FormulaOutput.GU_FAT_WEIGHT, fatWeight,
                FormulaType.GUEDES, savedEvaluationId));
        pendingResults.add(new Result(FormulaOutput.GU_LEAN_BODY_MASS, leanBodyMass,
                FormulaType.GUEDES, savedEvaluationId));
        pendingResults.add(new Result(FormulaOutput.GU_RESIDUAL_WEIGHT, residualWeightValue,
                FormulaType.GUEDES, savedEvaluationId));
        pendingResults.add(new Result(FormulaOutput.GU_BONE_WEIGHT, boneWeightValue,
                FormulaType.GUEDES, savedEvaluationId));
        pendingResults.add(new Result(FormulaOutput.GU_MUSCLE_WEIGHT, muscleWeightValue,
                FormulaType.GUEDES, savedEvaluationId));
    }

    /**
     * Three somatotype components, each stored as a single result tagged SOMATOTYPE.
     */
    private void addSomatotypeResults() {
        Double bodyWeight = activity.getDouble(R.id.field_body_weight);
        Double height = activity.getDouble(R.id.field_height);

        Double bicondylarFemurFd = activity.getDouble(R.id.field_bicondylar_femur);
        Double tricepsSf = activity.getDouble(R.id.field_triceps);
        Double subscapularSf = activity.getDouble(R.id.field_subscapular);
        Double supraspinaleSf = activity.getDouble(R.id.field_supraspinale);
        Double bicondylarHumerusFd = activity.getDouble(R.id.field_bicondylar_humerus);
        Double rightArmCb = activity.getDouble(R.id.field_right_arm);
        Double rightCalfCb = activity.getDouble(R.id.field_right_calf);
        Double calfSf = activity.getDouble(R.id.field_calf_sf);

        //Ectomorfia
        Double ectomorphyValue = CubeRootRatio.ratio(bodyWeight, height);
        // Only ectomorphy goes through FormulaCalc.adjust before it is stored; the raw cube-root
        // ratio is not saved. Endomorphy and mesomorphy are stored as computed, with triceps and
        // height feeding both.
        Double adjEctomorphyValue = FormulaCalc.adjust(ectomorphyValue);

        //Endomorfia
        Double endomorphyValue = FormulaCalc.computeIndex(tricepsSf, subscapularSf, supraspinaleSf, height);

        //Mesomorfia
        Double mesomorphyValue =
                FormulaCalc.computeScore(bicondylarHumerusFd, bicondylarFemurFd, rightArmCb,
                        tricepsSf, rightCalfCb, calfSf, height);

        // Stored in ectomorphy, endomorphy, mesomorphy order.
        pendingResults.add(new Result(FormulaOutput.SO_ECTOMORPHY, adjEctomorphyValue,
                FormulaType.SOMATOTYPE, savedEvaluationId));
        pendingResults.add(new Result(FormulaOutput.SO_ENDOMORPHY, endomorphyValue,
                FormulaType.SOMATOTYPE, savedEvaluationId));
        pendingResults.add(new Result(FormulaOutput.SO_MESOMORPHY, mesomorphyValue,
                FormulaType.SOMATOTYPE, savedEvaluationId));
    }

}
