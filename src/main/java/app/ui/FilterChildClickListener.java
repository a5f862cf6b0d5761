/*
 * Toggles one filter option's check box and reports the new state to the filter activity through
 * the adapter's child listener. An option with a zero show count is disabled instead of toggled.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.zalvilix.purplle.model.filter.FilterChildItem;

public final class FilterChildClickListener implements View.OnClickListener {
    public final FilterChildAdapter adapter;
    public final FilterChildAdapter.ChildViewHolder holder;
    public final FilterChildItem filterItem;
    public final int position;

    public FilterChildClickListener(FilterChildAdapter adapter, int position, FilterChildItem filterItem, FilterChildAdapter.ChildViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.filterItem = filterItem;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AppCompatCheckBox checkBox = holder.checkBox;
        FilterChildAdapter fa = adapter;
        // A listener whose constructor position is past the current list size does nothing.
        if (position < fa.items.size()) {
            FilterChildItem item = filterItem;
            // A zero show count disables the box and reports nothing to the activity.
            if (Integer.valueOf(item.getShowCount()).intValue() == 0) {
                checkBox.setEnabled(false);
                return;
            }
            // From here the index comes from the check box tag, not from the constructor position,
            // which this local shadows.
            int position = ((Integer) checkBox.getTag()).intValue();
            boolean shouldEnable = !checkBox.isChecked();
            checkBox.setChecked(shouldEnable);
            checkBox.setEnabled(true);
            fa.items.get(position).setIsChecked(shouldEnable);
            fa.childListener.activity.onFilterSelected(false,
                    fa.items.get(position).getValue(),
                    item.getChildName(),
                    position, shouldEnable);
        }
    }

}
