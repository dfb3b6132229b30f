/*
 * Shows a stored evaluation's results and lets the user share them as text. onCreate reads an
 * evaluation id and a user id from the intent. With a user id, it loads the evaluation, formats
 * its date, and keeps its results and measures. The distinct formula types found in the results
 * decide which sections appear. Each section recomputes its values from the results, fills its
 * views, and appends lines to resultBuilder. The share menu item sends the date and that text.
 * Without a user id, the expired-session handling runs instead.
 */
package br.com.melvonex.fitnezz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import app.ads.AdUtils;
import app.measure.calc.BodyFatCalculator;
import app.measure.calc.WaistHipRatioCalculator;
import app.dao.EvaluationRepository;
import app.evaluation.BodyMeasure;
import app.evaluation.FormulaOutput;
import app.evaluation.FormulaType;

import app.util.LocaleHelper;

import br.com.melvonex.R;
import app.ui.FormActivity;
import br.com.melvonex.fitnezz.entity.DaoSession;
import br.com.melvonex.fitnezz.entity.Evaluation;
import br.com.melvonex.fitnezz.entity.Measure;
import br.com.melvonex.fitnezz.entity.Result;
import br.com.melvonex.fitnezz.entity.formula.BmiCalculator;
import br.com.melvonex.fitnezz.entity.formula.GuedesCalculator;
import br.com.melvonex.fitnezz.entity.formula.PollockSevenCalculator;
import br.com.melvonex.fitnezz.entity.formula.PollockThreeCalculator;
import br.com.melvonex.fitnezz.entity.formula.SomatotypeCalculator;
import br.com.melvonex.fitnezz.session.Session;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An activity for users to see their evaluation result
 */
public class EvaluationResultActivity extends FormActivity {

	/**
	 * Share text built while sections fill: a title line for some sections and one "label: value"
	 * line per shown value, in display order.
	 */
	private StringBuilder resultBuilder;
	/**
	 * Stays empty when no evaluation is loaded, so the share text then starts with an empty line.
	 */
	private String dateText;
	private List<Measure> measures;
	private List<Result> results;

	public EvaluationResultActivity() {
		resultBuilder = new StringBuilder();
		dateText = "";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation_result);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		setupAds();

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		Intent intent = getIntent();
		// Both extras default to -1 when absent; only the user id decides whether the evaluation
		// is loaded.
		long savedEvaluationId = intent.getLongExtra(getString(R.string.saved_evaluation), -1);
		long loggedUserId = intent.getLongExtra(getString(R.string.logged_user_id), -1);

		if (loggedUserId != -1) {
			Session session = (Session)getApplication();
			DaoSession daoSession = session.getDaoSession();
			EvaluationRepository evaluationRepository = new EvaluationRepository(daoSession);

			Evaluation evaluation = evaluationRepository.findById(savedEvaluationId);
			Locale locale = LocaleHelper.getLocale(getApplicationContext());
			// Shows a short weekday name in the user's locale, then day/month/year and 24-hour
			// time.
			SimpleDateFormat formatToShow = new SimpleDateFormat("EEE, dd/MM/yyyy HH:mm", locale);
			dateText = formatToShow.format(evaluation.getDate());

			results = evaluation.getResults();
			measures = evaluation.getMeasures();

			List<FormulaType> selectedTypes = getSelectedTypes();
			showResults(selectedTypes);
		} else {
			handleExpiredSession();
		}
	}

	/**
	 * Returns each type once, in order of first appearance: results typed BMI, BMI, GUEDES, BMI
	 * give BMI then GUEDES. valueOf throws IllegalArgumentException for a stored name that is not
	 * a FormulaType constant.
	 */
	private List<FormulaType> getSelectedTypes() {
		List<FormulaType> selectedTypes = new ArrayList<>();
		for (Result result : results) {
			FormulaType type = FormulaType.valueOf(result.getFormulaType());
			boolean isUnique = !selectedTypes.contains(type);
			if (isUnique) {
				selectedTypes.add(type);
			}
		}
		return selectedTypes;
	}

	/**
	 * Sections are filled in this list's order, which also orders the share text.
	 */
	private void showResults(List<FormulaType> selectedEvaluations) {
		for (FormulaType formulaType : selectedEvaluations) {
			switch (formulaType) {
				case BODY_MASS_INDEX:
					showBodyMassIndex();
					break;
				case WAIST_HIP_RATIO:
					showWaistHipRatio();
					break;
				case SOMATOTYPE:
					showSomatotype();
					break;
				case POLLOCK_THREE:
					showPollockThree();
					break;
				case POLLOCK_SEVEN:
					showPollockSeven();
					break;
				case GUEDES:
					showGuedes();
					break;
				// Any other type gets no section.
				default:
					break;
			}
		}
	}

	/**
	 * Reveals its section, runs the calculator over all results, and rates the fat percentage by
	 * sex and age. It then adds a title and six values. showGuedes and showPollockSeven follow the
	 * same steps with their own calculators and views.
	 */
	private void showPollockThree() {
		showView(R.id.layout_result_p3);
		PollockThreeCalculator formula = new PollockThreeCalculator();
		formula.calculate(results);

		BodyFatCalculator bodyFatCalculator = new BodyFatCalculator(getResources());
		if (isMale()) {
			bodyFatCalculator.evaluateMale(formula.getFatPercentage(), getAge());
		} else {
			bodyFatCalculator.evaluateFemale(formula.getFatPercentage(), getAge());
		}

		appendTitle(R.string.pollock_three_protocol);
		appendResult(R.id.result_fat_percentage_p3, R.string.body_fat_percentage, formula.getFatPercentage());
		appendResult(R.id.result_fat_weight_p3, R.string.fat_weight, formula.getFatWeight());
		appendResult(R.id.result_lean_body_mass_p3, R.string.lean_body_mass, formula.getLeanBodyMass());
		appendResult(R.id.result_residual_weight_p3, R.string.residual_weight, formula.getResidualWeight());
		appendResult(R.id.result_bone_weight_p3, R.string.bone_weight, formula.getBoneWeight());
		appendResult(R.id.result_muscle_weight_p3, R.string.muscle_weight, formula.getMuscleWeight());
	}

	private void showGuedes() {
		showView(R.id.layout_result_gu);
		GuedesCalculator formula = new GuedesCalculator();
		formula.calculate(results);

		BodyFatCalculator bodyFatCalculator = new BodyFatCalculator(getResources());
		if (isMale()) {
			bodyFatCalculator.evaluateMale(formula.getFatPercentage(), getAge());
		} else {
			bodyFatCalculator.evaluateFemale(formula.getFatPercentage(), getAge());
		}

		appendTitle(R.string.guedes_protocol);
		appendResult(R.id.result_fat_percentage_gu, R.string.body_fat_percentage, formula.getFatPercentage());
		appendResult(R.id.result_fat_weight_gu, R.string.fat_weight, formula.getFatWeight());
		appendResult(R.id.result_lean_body_mass_gu, R.string.lean_body_mass, formula.getLeanBodyMass());
		appendResult(R.id.result_residual_weight_gu, R.string.residual_weight, formula.getResidualWeight());
		appendResult(R.id.result_bone_weight_gu, R.string.bone_weight, formula.getBoneWeight());
		appendResult(R.id.result_muscle_weight_gu, R.string.muscle_weight, formula.getMuscleWeight());
	}

	private void showPollockSeven() {
		showView(R.id.layout_result_p7);
		PollockSevenCalculator formula = new PollockSevenCalculator();
		formula.calculate(results);

		BodyFatCalculator bodyFatCalculator = new BodyFatCalculator(getResources());
		if (isMale()) {
			bodyFatCalculator.evaluateMale(formula.getFatPercentage(), getAge());
		} else {
			bodyFatCalculator.evaluateFemale(formula.getFatPercentage(), getAge());
		}

		appendTitle(R.string.pollock_seven_protocol);
		appendResult(R.id.result_fat_percentage_p7, R.string.body_fat_percentage, formula.getFatPercentage());
		appendResult(R.id.result_fat_weight_p7, R.string.fat_weight, formula.getFatWeight());
		appendResult(R.id.result_lean_body_mass_p7, R.string.lean_body_mass, formula.getLeanBodyMass());
		appendResult(R.id.result_residual_weight_p7, R.string.residual_weight, formula.getResidualWeight());
		appendResult(R.id.result_bone_weight_p7, R.string.bone_weight, formula.getBoneWeight());
		appendResult(R.id.result_muscle_weight_p7, R.string.muscle_weight, formula.getMuscleWeight());
	}

	/**
	 * Takes the ratio from the BmiCalculator in the entity package and rates it by sex and age;
	 * unlike the skinfold sections, it adds no title line.
	 */
	private void showWaistHipRatio() {
		showView(R.id.layout_result_whr);
		BmiCalculator formula = new BmiCalculator();
		formula.calculate(results);
		WaistHipRatioCalculator whrCalculator = new WaistHipRatioCalculator(getResources());
		if (isMale()) {
			whrCalculator.evaluateMaleWhr(formula.getWaistHipRatio(), getAge());
		} else {
			whrCalculator.evaluateFemaleWhr(formula.getWaistHipRatio(), getAge());
		}
		appendResult(R.id.result_waist_hip_ratio, R.string.waist_to_hip_ratio, formula.getWaistHipRatio());
	}

	private void showBodyMassIndex() {
		showView(R.id.layout_result_bmi);
		BmiCalculator formula = new BmiCalculator();
		formula.calculate(results);
		// Fully qualified because the imported BmiCalculator is a different class with the same
		// simple name.
		app.measure.calc.BmiCalculator bmiCalc = new app.measure.calc.BmiCalculator(getResources());
		bmiCalc.classify(formula.getBodyMassIndex());
		appendResult(R.id.result_body_mass_index, R.string.body_mass_index, formula.getBodyMassIndex());
	}

	/**
	 * Needs neither sex nor age, and adds a title plus three component values.
	 */
	private void showSomatotype() {
		showView(R.id.layout_result_somatotype);
		SomatotypeCalculator formula = new SomatotypeCalculator();
		formula.calculate(results);
		appendTitle(R.string.somatotype);
		appendResult(R.id.result_ectomorphy, R.string.ectomorphy, formula.getEctomorphy());
		appendResult(R.id.result_endomorphy, R.string.endomorphy, formula.getEndomorphy());
		appendResult(R.id.result_mesomorphy, R.string.mesomorphy, formula.getMesomorphy());
	}

	/**
	 * Takes the age from the first AGE measure, cut to a whole number: 34.9 gives 34. Without an
	 * AGE measure, it returns -1. valueOf throws for a stored name that is not a BodyMeasure
	 * constant.
	 */
	private Integer getAge() {
		int age = -1;
		for (Measure measure : measures) {
			BodyMeasure measureType = BodyMeasure.valueOf(measure.getMeasureType());
			if (BodyMeasure.AGE == measureType) {
				age = measure.getValue().intValue();
				break;
			}
		}
		return age;
	}

	/**
	 * The first RE_SEX result decides: a value of 1 means male, and anything else, or no such
	 * result, means not male.
	 */
	private boolean isMale() {
		for (Result result : results) {
			FormulaOutput outputType = FormulaOutput.valueOf(result.getOutputType());
			if (FormulaOutput.RE_SEX == outputType) {
				return result.getValue() == 1;
			}
		}
		return false;
	}

	/**
	 * One formatted string goes both to the view and to the share text, so the two always match;
	 * for example, 22.5 under body_mass_index adds its label, ": 22.500" and a newline.
	 */
	private void appendResult(int componentId, int textResourceId, Double value) {
		final String strValue = formatValue(value);
		resultBuilder.append(getString(textResourceId)).append(": ").append(strValue).append("\n");
		setText(componentId, strValue);
	}

	private void appendTitle(int textResourceId) {
		resultBuilder.append(getString(textResourceId)).append("\n");
	}

	/**
	 * Null gives an empty string. Otherwise the value gets three decimals, rounded half-even by
	 * default, with no grouping in the pattern. In locales that write a decimal comma, the comma
	 * is turned into a dot, so 22,500 becomes 22.500.
	 */
	private static String formatValue(Double value) {
		String formattedValue = "";
		if (value != null) {
			DecimalFormat format = new DecimalFormat("0.000");
			formattedValue = format.format(value).replaceAll(",", ".");
		}
		return formattedValue;
	}

	/**
	 * Loading is done through FormActivity.loadAd, and only when ads are enabled.
	 */
	private void setupAds() {
		View adView = findViewById(R.id.adView);

		// When ads are disabled, the view is removed from the layout; otherwise it is shown before
		// the load starts.
		boolean areAdsDisabled = AdUtils.isAdsDisabled(getApplicationContext());
		if (areAdsDisabled) {
			adView.setVisibility(View.GONE);
		} else {
			adView.setVisibility(View.VISIBLE);
			loadAd(R.id.adView);
		}
	}

	/**
	 * Sends the evaluation's date and results as plain text to an app the user picks.
	 */
	private void shareResult(String text, String date) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The date goes on the first line, and the collected result lines follow.
		intent.putExtra(Intent.EXTRA_TEXT, date + "\n" + text);
		startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_share, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.menu_item_share) {
			// Shares whatever the sections have appended by now.
			shareResult(resultBuilder.toString(), dateText);
			return true;
		} else if (itemId == android.R.id.home) {
			// The up arrow enabled in onCreate acts like the back key.
			onBackPressed();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

}
