/*
 * Toggles a review filter's checked state on each tap, mirrors it onto the row's checkbox and
 * reports the new state to the adapter's listener.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.reviews.FilterItem;

public final class FilterCheckListener implements View.OnClickListener {

    public final FilterAdapter adapter;
    public final FilterItem filter;
    public final FilterAdapter.FilterViewHolder holder;
    public final int position;

    public FilterCheckListener(int position, FilterItem filter, FilterAdapter.FilterViewHolder holder, FilterAdapter adapter) {
        this.adapter = adapter;
        this.filter = filter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The model is flipped first, so the checkbox and the listener both read the new value;
        // for example, an unchecked filter becomes true and onItemClick receives true.
        filter.setChecked(!filter.isChecked());
        //Set back the check box selection
        holder.checkBox.setChecked(filter.isChecked());
        adapter.listener.onItemClick(v, position, filter.isChecked());
    }
}
