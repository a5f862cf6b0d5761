/*
 * Handles a click on a filter option in multi-select mode. It notifies the adapter's listener,
 * records the position as multiSelectedPosition, marks the item checked and redraws every row.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.reviews.FilterItem;

public final class FilterClickListener3 implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final int position;
    public final FilterItem filterItem;
    @Override
    public final void onClick(View view) {
        // The listener runs before the selection is stored, so at that point it still sees the
        // previous multiSelectedPosition.
        adapter.listener.onItemClick(view, position, filterItem);
        this.adapter.multiSelectedPosition = position;
        filterItem.setChecked(true);
        adapter.notifyDataSetChanged();
    }

    public FilterClickListener3(int position, FilterItem filterItem, FilterAdapter adapter) {
        this.adapter = adapter;
        this.position = position;
        this.filterItem = filterItem;
    }
}
