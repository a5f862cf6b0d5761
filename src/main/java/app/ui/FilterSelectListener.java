/*
 * Handles a click on a filter option in single-select mode. It notifies the adapter's listener,
 * stores the position as singleSelectedPosition and marks the tapped item checked.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.reviews.FilterItem;

public final class FilterSelectListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final int position;
    public final FilterItem filterItem;
    @Override
    public final void onClick(View view) {
        this.adapter.listener.onItemClick(view , this.position , this.filterItem);
        this.adapter.singleSelectedPosition = this.position;
        this.filterItem.setChecked(true);
        // A full rebind lets rows bound earlier redraw against the new single selected position.
        this.adapter.notifyDataSetChanged();
    }

    public FilterSelectListener(int i,  FilterItem FilterItem , FilterAdapter FilterAdapter) {
        this.adapter = FilterAdapter;
        this.position = i;
        this.filterItem = FilterItem;
    }
}
