/*
 * Lists evaluations in a RecyclerView, each row showing its date split into month, day and time,
 * plus a comma-separated list of the protocols its results used. Row clicks and long clicks go to
 * the ItemListener as positions. toggleSelection, clearSelection and getSelectedPositions manage a
 * selection kept in a position-keyed SparseBooleanArray, which bindEvaluation reads to mark rows
 * as activated.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.evaluation.FormulaType;
import app.util.LocaleHelper;

import br.com.melvonex.R;
import br.com.melvonex.fitnezz.entity.Evaluation;
import br.com.melvonex.fitnezz.entity.Result;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EvaluationAdapter extends RecyclerView.Adapter {

    private List<Evaluation> evaluations;
    private Context context;
    private ItemListener listener;
    /**
     * Keys are adapter positions, and only selected positions are stored, so size() is the
     * selected count.
     */
    private SparseBooleanArray selectedItems;

    public interface ItemListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    public EvaluationAdapter(List<Evaluation> evaluations, Context context, ItemListener listener) {
        super();
        this.evaluations = evaluations;
        this.context = context;
        this.listener = listener;
        this.selectedItems = new SparseBooleanArray();
    }

    /**
     * Maps a stored formula type name to its display label through FormulaType.valueOf, which
     * throws IllegalArgumentException for a name that is not a FormulaType constant; a constant
     * not listed here yields an empty label.
     */
    private String getProtocolLabel(String type) {
        String protocol = "";

        Resources resources = context.getResources();

        FormulaType formulaType = FormulaType.valueOf(type);

        if (FormulaType.BODY_MASS_INDEX == formulaType) {
            protocol = resources.getString(R.string.body_mass_index);
        } else if (FormulaType.WAIST_HIP_RATIO == formulaType) {
            protocol = resources.getString(R.string.waist_to_hip_ratio);
        } else if (FormulaType.POLLOCK_THREE == formulaType) {
            protocol = resources.getString(R.string.pollock_three_protocol);
        } else if (FormulaType.POLLOCK_SEVEN == formulaType) {
            protocol = resources.getString(R.string.pollock_seven_protocol);
        } else if (FormulaType.GUEDES == formulaType) {
            protocol = resources.getString(R.string.guedes_protocol);
        } else if (FormulaType.SOMATOTYPE == formulaType) {
            protocol = resources.getString(R.string.somatotype);
        }

        return protocol;
    }

    public class EvaluationHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public TextView monthName;
        public TextView dayNumber;
        public TextView hour;
        public TextView valueResults;
        public LinearLayout container;

        public EvaluationHolder(View view) {
            super(view);

            monthName = view.findViewById(R.id.month_name);
            dayNumber = view.findViewById(R.id.day_number);
            hour = view.findViewById(R.id.hour);
            valueResults = view.findViewById(R.id.value_evaluation_results);
            container = view.findViewById(R.id.line_evaluation_container);

            // A long press anywhere on the row reports the current adapter position and gives
            // haptic feedback; returning true consumes the event, so no click follows.
            view.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View view) {
            listener.onItemLongClick(getAdapterPosition());
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }

    }

    private void bindClickListeners(EvaluationHolder holder, int position) {
        // These lambdas capture the position passed at bind time and are reattached on every bind,
        // so a recycled holder reports its new row.
        holder.container.setOnClickListener(view -> listener.onItemClick(position));
        holder.container.setOnLongClickListener(view -> {
            listener.onItemLongClick(position);
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return evaluations.size();
    }

    @Override
    public long getItemId(int position) {
        return evaluations.get(position).getId();
    }

    public void bindEvaluation(EvaluationHolder holder, int position) {
        Evaluation evaluation = evaluations.get(position);

        Date date = evaluation.getDate();

        Locale locale = LocaleHelper.getLocale(context);

        String monthName = new SimpleDateFormat("MMM", locale).format(date);
        String numberDay = new SimpleDateFormat("dd", locale).format(date);
        String hour = new SimpleDateFormat("HH:mm", locale).format(date);

        // Capitalises only the first letter, so a formatted abbreviation "JAN" becomes "Jan".
        monthName = monthName.substring(0, 1).toUpperCase() + monthName.substring(1).toLowerCase();

        List<Result> results = evaluation.getResults();

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < results.size(); i++) {
            Result result = results.get(i);
            String label = getProtocolLabel(result.getFormulaType());

            // Skips a label already present in the text so that each protocol appears once; for
            // example, results of types A, B, A give "A, B" after trimming.
            if (!builder.toString().contains(label)) {
                builder.append(label);

                // The separator follows every appended label except at the last index, so when the
                // last result is a skipped duplicate the text ends in ", ".
                if (i != results.size() - 1) {
                    builder.append(", ");
                }
            }
        }

        String valueResults = builder.toString();

        // Removes the dangling separator left when the final result was a duplicate.
        if (valueResults.endsWith(", ")) {
            valueResults = valueResults.substring(0, valueResults.lastIndexOf(", "));
        }

        holder.monthName.setText(monthName);
        holder.dayNumber.setText(numberDay);
        holder.hour.setText(hour);
        holder.valueResults.setText(valueResults);

        // Sets the row's activated state from the selection, so rebinding a recycled holder clears
        // a highlight left over from another position.
        holder.itemView.setActivated(selectedItems.get(position, false));

        bindClickListeners(holder, position);
    }

    @Override
    public EvaluationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.row_list_all_evaluation, parent, false);

        return new EvaluationHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row uses the one view type created above, so the cast always holds.
        bindEvaluation((EvaluationHolder) holder, position);
    }

    public void clearSelection() {
        selectedItems.clear();
        // Rebinds every row so that the activated state of all of them is reset.
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        evaluations.remove(position);
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    public void toggleSelection(int position) {
        // Deletes the key instead of storing false, so the array holds only selected positions;
        // notifyItemChanged rebinds that one row to update its activated state.
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    public List<Integer> getSelectedPositions() {
        List<Integer> positions = new ArrayList<>(selectedItems.size());

        // SparseBooleanArray keeps its keys in ascending order, so positions come back sorted from
        // lowest to highest.
        for (int i = 0; i < selectedItems.size(); i++) {
            positions.add(selectedItems.keyAt(i));
        }

        return positions;
    }

}
