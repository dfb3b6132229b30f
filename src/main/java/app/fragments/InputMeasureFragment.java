/*
 * Lets the user pick one or more evaluation types from a fixed list and then a sex, and starts
 * FormMeasureActivity with those choices and the user id. onCreateView reads the id, sets up the
 * ad, and then builds the list. Taps on rows reach toggleEvaluation through RecyclerTouchListener
 * and edit chosenEvaluations. The choose button opens the sex dialog only when something is
 * chosen. The dialog's confirm button sends the chosen type names, the user id and the isMale
 * flag.
 */
package app.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.adapter.ChoiceAdapter;
import app.ads.AdUtils;
import app.evaluation.FormulaType;
import app.recycler.RecyclerTouchListener;

import br.com.melvonex.R;
import br.com.melvonex.fitnezz.activity.FormMeasureActivity;
import br.com.melvonex.fitnezz.entity.choice.ChoiceOption;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class InputMeasureFragment extends Fragment {

	/**
	 * Backing list shared with the adapter; a row's touch position indexes straight into it.
	 */
	private List<ChoiceOption> evaluations;
	/**
	 * Names of the chosen types in selection order, kept as an ArrayList because
	 * putStringArrayListExtra requires one.
	 */
	private ArrayList<String> chosenEvaluations;
	private ChoiceAdapter evaluationAdapter;
	private Long userId;
	private View rootView;
	private Boolean isMale;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// With no arguments, getArguments() returns null and the next line throws; a missing key
		// leaves userId null.
		Bundle parameters = getArguments();
		userId = (Long) parameters.get(getString(R.string.logged_user_id));
		rootView = inflater.inflate(R.layout.fragment_input_measure, container, false);

		setupAds();
		// Both lists must exist before setupRecycler, since the adapter is built on the
		// evaluations list itself.
		chosenEvaluations = new ArrayList<>();
		evaluations = new ArrayList<>();

		// The recycler comes first because loadEvaluations calls notifyDataSetChanged on the
		// adapter that setupRecycler creates.
		setupRecycler();
		loadEvaluations();

		setupChooseButton();

		return rootView;
	}

	private void setupChooseButton() {
		Button chooseButton = rootView.findViewById(R.id.choose_evaluation_button);
		chooseButton.setOnClickListener((view) -> {
			if (!chosenEvaluations.isEmpty()) {
				showSexDialog(view.getContext());
			} else {
				// With nothing chosen, a long snackbar with red text asks for one evaluation and
				// no dialog opens.
				Snackbar snackbar = Snackbar.make(view, R.string.select_one_evaluation, Snackbar.LENGTH_LONG);
				View snackbarView = snackbar.getView();
				TextView textView = snackbarView.findViewById(R.id.snackbar_text);
				textView.setTextColor(Color.RED);
				snackbar.show();
			}
		});
	}

	private void setupAds() {
		AdView adView = rootView.findViewById(R.id.adView);

		boolean areAdsDisabled = AdUtils.isAdsDisabled(rootView.getContext());
		if (areAdsDisabled) {
			adView.setVisibility(View.GONE);
		} else {
			adView.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}

	private void loadEvaluations() {
		// The add order fixes the row positions that the touch callbacks look up.
		evaluations.add(new ChoiceOption(FormulaType.BODY_MASS_INDEX, R.string.body_mass_index));
		evaluations.add(new ChoiceOption(FormulaType.WAIST_HIP_RATIO, R.string.waist_to_hip_ratio));
		evaluations.add(new ChoiceOption(FormulaType.POLLOCK_THREE, R.string.pollock_three_protocol));
		evaluations.add(new ChoiceOption(FormulaType.POLLOCK_SEVEN, R.string.pollock_seven_protocol));
		evaluations.add(new ChoiceOption(FormulaType.GUEDES, R.string.guedes_protocol));
		evaluations.add(new ChoiceOption(FormulaType.SOMATOTYPE, R.string.somatotype));
		evaluationAdapter.notifyDataSetChanged();
	}

	private void setupRecycler() {
		RecyclerView recyclerView = rootView.findViewById(R.id.evaluations_recycler);
		evaluationAdapter = new ChoiceAdapter(evaluations);

		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(rootView.getContext());
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(evaluationAdapter);
		// Tap and long press do the same thing: each toggles that row's type.
		recyclerView.addOnItemTouchListener(new RecyclerTouchListener(rootView.getContext(), recyclerView,
				new RecyclerTouchListener.ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				ChoiceOption evaluation = evaluations.get(position);
				toggleEvaluation(evaluation.getType().toString());
			}

			@Override
			public void onItemLongPress(View view, int position) {
				ChoiceOption evaluation = evaluations.get(position);
				toggleEvaluation(evaluation.getType().toString());
			}
		}));
	}

	/**
	 * Adds a name that is absent and removes one that is present, so no name appears twice; for
	 * example, tapping BMI, Guedes, BMI leaves just Guedes.
	 */
	private void toggleEvaluation(String evaluation) {
		if (chosenEvaluations.contains(evaluation)) {
			chosenEvaluations.remove(evaluation);
		} else {
			chosenEvaluations.add(evaluation);
		}
	}

	private void showSexDialog(Context context) {
		// Reset on every opening to the checked item 0, which does not call the listener.
		isMale = false;
		new AlertDialog.Builder(context)
				.setTitle(R.string.select_sex)
				.setSingleChoiceItems(R.array.sex_array, 0, (dialog, which) -> {
					// Index 0 means not male and any other index means male, so this depends on
					// the order of sex_array.
					isMale = (which != 0);
				}
				).setPositiveButton(R.string.confirm, (dialog, id) -> {
					Intent intent = new Intent(context, FormMeasureActivity.class);
					// The target activity must read these extras with the same string-resource
					// keys.
					intent.putStringArrayListExtra(getString(R.string.chosen_evaluations), chosenEvaluations);
					intent.putExtra(getString(R.string.logged_user_id), userId);
					intent.putExtra(getString(R.string.chosen_sex), isMale);
					startActivity(intent);
				}).setNegativeButton(R.string.cancel, (dialog, id) -> {
					dialog.dismiss();
				}).create().show();
	}

}
