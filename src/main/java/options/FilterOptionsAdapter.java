/*
 * Binds a list of Option objects to option_item rows. The selection lives on the caller's Option
 * objects rather than in the adapter, so the caller reads what is checked straight from its own
 * list. Taps update those objects, redraw every row, then notify the listener.
 */
package options;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.model.common.Option;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.ArrayList;

/**
 * The rows of a sort or review-filter panel: one per option, its text and a check mark. With
 * multiSelect each tap toggles its option; otherwise the tapped option becomes the only one chosen.
 * Either way the listener gets the tap as (R.id.check_box_layout row, position, option).
 */
public final class FilterOptionsAdapter extends RecyclerView.Adapter<FilterOptionsAdapter.OptionViewHolder> {
    public final Context context;
    /**
     * Shared with the caller, not copied, and changed in place by taps and by the constructor.
     */
    public final ArrayList<Option> options;
    public final boolean multiSelect;
    public final ItemClickListener listener;
    public final int viewType;

    /**
     * A selectedIndex outside the list, such as -1, checks nothing. A valid one is set on top of
     * any selection the options already carry.
     */
    public FilterOptionsAdapter(Context context, ArrayList<Option> options, int selectedIndex, boolean multiSelect,
                                ItemClickListener listener, int viewType) {
        this.context = context;
        this.options = options;
        this.multiSelect = multiSelect;
        this.listener = listener;
        this.viewType = viewType;
        if (selectedIndex >= 0 && selectedIndex < options.size()) {
            options.get(selectedIndex).setSelected(true);
        }
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        return new OptionViewHolder(LayoutInflater.from(context).inflate(R.layout.option_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        Option option = options.get(position);
        holder.text.setText(option.getDisplayName());
        holder.check.setChecked(option.isSelected());
        holder.itemView.setOnClickListener(view -> {
            // Read at tap time because the position captured at bind time can be stale.
            // NO_POSITION means the row is being removed, so the tap is ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            Option tapped = options.get(pos);
            if (multiSelect) {
                tapped.setSelected(!tapped.isSelected());
            } else {
                // Compares by identity, so after tapping row 2 of 4, rows 0, 1 and 3 are unchecked
                // and row 2 is checked.
                for (Option each : options) {
                    each.setSelected(each == tapped);
                }
            }
            // Rebinds every row so the check marks that were cleared in other rows are redrawn
            // too.
            notifyDataSetChanged();
            // Runs after the state change, so the listener already sees the new selection.
            listener.onItemClick(view, pos, tapped);
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public static final class OptionViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final CheckBox check;

        public OptionViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.option_text);
            check = view.findViewById(R.id.option_check);
        }
    }
}
