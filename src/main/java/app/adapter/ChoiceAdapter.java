/*
 * Shows a list of ChoiceOption items in a RecyclerView, with one checkbox row per option inflated
 * from row_list_choose_evaluation. The adapter reads options by position at bind time, so the list
 * passed in is what gets drawn.
 */
package app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import br.com.melvonex.R;
import br.com.melvonex.fitnezz.entity.choice.ChoiceOption;

import java.util.List;

public class ChoiceAdapter extends RecyclerView.Adapter<ChoiceAdapter.ChoiceHolder> {

    private List<ChoiceOption> options;

    public ChoiceAdapter(List<ChoiceOption> options) {
        super();
        this.options = options;
    }

    @Override
    public ChoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_list_choose_evaluation, parent, false);
        return new ChoiceHolder(view);
    }

    @Override
    public void onBindViewHolder(ChoiceHolder holder, int position) {
        ChoiceOption option = options.get(position);
        // The option's label becomes the checkbox text, and nothing else of the option is read.
        holder.checkBox.setText(option.getLabel());
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    class ChoiceHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;

        ChoiceHolder(View view) {
            super(view);
            // Looks up the checkbox once per holder, so binding only has to set text.
            checkBox = view.findViewById(R.id.checkbox);
        }

    }

}
