/*
 * Handles a tap on a review filter. The adapter's listener is told first, then the tapped position
 * becomes multiSelectedPosition, the item is marked checked and the whole list is redrawn. Checked
 * flags on other items are not cleared here.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.reviews.FilterItem;

public final class FilterClickListener2 implements View.OnClickListener {
    public final FilterItem filterItem;
    public final FilterAdapter owner;
    public final int position;

    public FilterClickListener2(int position, FilterItem filterItem, FilterAdapter adapter) {
        this.owner = adapter;
        this.position = position;
        this.filterItem = filterItem;
    }

    @Override
    public void onClick(View view) {
        FilterAdapter adapter = owner;
        adapter.listener.onItemClick(view, position, filterItem);
        adapter.multiSelectedPosition = position;
        filterItem.setChecked(true);
        adapter.notifyDataSetChanged();
    }
}
