/*
 * Shows the logged-in user's saved evaluations in a swipe-to-refresh list, opens one on tap, and
 * lets the user select several for deletion. onCreateView reads the user id, builds the
 * repository, then loads the list and hands it to an adapter that shares the same list object, so
 * later refreshes and deletions change that list in place. A long click, or any tap while
 * something is selected, toggles selection and starts a contextual action mode. That mode's delete
 * action asks for confirmation before removing rows from the database and the adapter.
 */
package app.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.adapter.EvaluationAdapter;
import app.dao.EvaluationRepository;

import br.com.melvonex.R;
import br.com.melvonex.fitnezz.activity.EvaluationResultActivity;
import br.com.melvonex.fitnezz.entity.Evaluation;
import br.com.melvonex.fitnezz.session.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows all user evaluations.
 */
public class EvaluationListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, EvaluationAdapter.ItemListener {

    /**
     * Read from the fragment arguments in onCreateView, then passed on to the input screen, the
     * result screen and every repository query.
     */
    private Long userId;
    private View rootView;
    private SwipeRefreshLayout swipeRefresh;

    private EvaluationRepository evaluationDao;
    private EvaluationAdapter adapter;
    private ActionMode actionMode;
    private EvaluationActionCallback actionModeCallback;
    /**
     * Shared with the adapter once setupRecycler has run, so code after that point must change its
     * contents rather than reassign the field.
     */
    private List<Evaluation> evaluations = new ArrayList<>();

    /**
     * Sets up the button which adds new evaluation.
     */
    private void setupAddButton() {
        FloatingActionButton button = rootView.findViewById(R.id.button_add_evaluation);
        button.setOnClickListener(view -> {
            Fragment fragment = new InputMeasureFragment();
            Bundle args = new Bundle();
            args.putLong(getString(R.string.logged_user_id), userId);
            fragment.setArguments(args);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_main, fragment);
            // Adding to the back stack lets Back return from the input screen to this list.
            transaction.addToBackStack(null);
            transaction.commit();

        });
    }

    /**
     * Updates 'empty list' visibility based on evaluations.
     */
    private void updateEmptyView() {
        ConstraintLayout noEvaluation = rootView.findViewById(R.id.no_evaluation_layout);
        // Called after each load, refresh and confirmed deletion, so the empty-state layout
        // follows the current contents of the list.
        if (evaluations.isEmpty()) {
            noEvaluation.setVisibility(View.VISIBLE);
        } else {
            noEvaluation.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the recycler view and initial state.
     */
    private void setupRecycler() {
        RecyclerView recyclerView = rootView.findViewById(R.id.all_evaluations_recycler);

        // Refresh
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(this);

        // Mode
        actionModeCallback = new EvaluationActionCallback();

        // Must run before the adapter is built, because it replaces the list object and the
        // adapter takes whatever object the field holds at that moment. It also needs swipeRefresh
        // and evaluationDao to be set already.
        reloadEvaluations();

        adapter = new EvaluationAdapter(evaluations, rootView.getContext(), this);

        // Layout
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));

        // Animation
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Add divider
        recyclerView.addItemDecoration(new DividerItemDecoration(rootView.getContext(), LinearLayoutManager.VERTICAL));

        recyclerView.setAdapter(adapter);
    }

    /**
     * Reloads all items to evaluation list.
     */
    private void reloadEvaluations() {
        swipeRefresh.setRefreshing(true);
        evaluations.clear();
        // The repository result becomes the list itself, so the preceding clear only empties the
        // old object.
        evaluations = evaluationDao.findByUserId(userId);
        swipeRefresh.setRefreshing(false);
        updateEmptyView();
    }

    /**
     * Starts mode based on item selection.
     */
    private void startSelection(int position) {
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        // Only one action mode is open at a time, and later selections reuse it. A null activity
        // means the fragment is detached, and then no mode is started.
        if (actionMode == null && activity != null) {
            actionMode = activity.startSupportActionMode(actionModeCallback);
        }
        updateSelectionTitle(position);
    }

    /**
     * Toggles the item selection. Also, shows selection quantity on action mode title,
     * or finishes the action mode when nothing is selected.
     */
    private void updateSelectionTitle(int position) {
        adapter.toggleSelection(position);
        int size = adapter.getSelectedCount();
        // Finishing the mode runs onDestroyActionMode, which clears the selection and resets
        // actionMode to null, so the next long click starts a fresh mode.
        if (size == 0) actionMode.finish();
        else {
            Resources resources = getResources();
            // The count serves as both the plural selector and the format argument, so the title
            // reads as one or many items according to the plural resource.
            String quantity = resources.getQuantityString(R.plurals.item_quantity, size, size);
            actionMode.setTitle(quantity);
            actionMode.invalidate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // Get arguments
        Bundle arguments = getArguments();
        // A missing argument leaves userId null.
        userId = (Long) arguments.get(getString(R.string.logged_user_id));

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_all_evaluations, container, false);
        setupAddButton();

        // Daos
        evaluationDao = new EvaluationRepository(((Session) getActivity().getApplication()).getDaoSession());

        // Recycler view
        setupRecycler();

        adapter.notifyDataSetChanged();

        return rootView;
    }

    @Override
    public void onItemClick(int position) {
        // While any item is selected, taps grow or shrink the selection instead of opening an
        // evaluation.
        if (adapter.getSelectedCount() > 0) startSelection(position);
        else {
            Evaluation evaluation = evaluations.get(position);
            Intent intent = new Intent(rootView.getContext(), EvaluationResultActivity.class);
            // The result screen receives the evaluation id and the user id under the same
            // resource-string keys used elsewhere in this class.
            intent.putExtra(getString(R.string.saved_evaluation), evaluation.getId());
            intent.putExtra(getString(R.string.logged_user_id), userId);
            startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(int position) {
        startSelection(position);
    }

    @Override
    public void onRefresh() {
        // Clears and refills in place, so the adapter, which holds this same list, shows the new
        // rows after notifyDataSetChanged.
        evaluations.clear();
        evaluations.addAll(evaluationDao.findByUserId(userId));
        adapter.notifyDataSetChanged();
        swipeRefresh.setRefreshing(false);
        updateEmptyView();
    }

    private class EvaluationActionCallback implements ActionMode.Callback {

        private void confirmDelete() {
            List<Integer> selectedPositions = adapter.getSelectedPositions();
            // An empty selection shows no dialog.
            if (!selectedPositions.isEmpty()) {
                showDeleteConfirm(selectedPositions);
            }
        }

        /**
         * Shows a delete message to user.
         *
         * @param selectedPositions List of removed evaluation positions.
         */
        private void showDeleteConfirm(List<Integer> selectedPositions) {
            new AlertDialog.Builder(rootView.getContext())
                    .setTitle(R.string.delete_evaluation_title)
                    .setMessage(R.string.delete_evaluation_description)
                    .setPositiveButton(R.string.delete_evaluation_confirm, (dialog, which) -> {
                        // Walks the selected positions from last to first, so when they are
                        // ascending, higher indexes are removed first and lower ones still point
                        // at the same items. Each id is read from evaluations before the adapter
                        // removes that position.
                        for (int i = selectedPositions.size() - 1; i >= 0; --i) {
                            Integer selectedPosition = selectedPositions.get(i);
                            evaluationDao.delete(evaluations.get(selectedPosition).getId());
                            adapter.removeItem(selectedPosition);
                        }
                        adapter.notifyDataSetChanged();

                        Toast.makeText(rootView.getContext(), R.string.evaluation_has_been_removed,
                                Toast.LENGTH_SHORT).show();

                        updateEmptyView();
                    })
                    .setNegativeButton(R.string.delete_evaluation_cancel,
                            (dialog, which) -> dialog.dismiss())
                    .show();
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            adapter.clearSelection();
            // Pull-to-refresh is turned off while the action mode is open and restored here, so a
            // refresh cannot replace the rows behind selected positions.
            swipeRefresh.setEnabled(true);
            actionMode = null;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_action_evaluation_mode, menu);
            swipeRefresh.setEnabled(false);
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_delete:
                    confirmDelete();
                    // confirmDelete reads the selected positions before finish triggers
                    // onDestroyActionMode and clears the selection. The deletion itself runs
                    // later, when the dialog's confirm button is pressed.
                    mode.finish();
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu was not changed during preparation.
            return false;
        }
    }

}
