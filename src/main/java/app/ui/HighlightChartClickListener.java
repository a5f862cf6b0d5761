/*
 * Passes a tap on a highlight or chart row to the owning adapter's listener, along with the view,
 * the row's current position and the item captured when the row was bound.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.reviews.HighlightChartItem;

public final class HighlightChartClickListener implements View.OnClickListener {

    public final HighlightChartAdapter owner;
    public final HighlightChartAdapter.HighlightViewHolder holder;
    public final HighlightChartItem item;

    public HighlightChartClickListener(HighlightChartItem item, HighlightChartAdapter.HighlightViewHolder holder, HighlightChartAdapter owner) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    /**
     * Reports the clicked highlight/chart item at its adapter position.
     */
    @Override
    public void onClick(View v) {
        // getAdapterPosition can return NO_POSITION (-1), for example after the row has been
        // removed.
        owner.listener.onItemClick(v, holder.getAdapterPosition(), item);
    }
}
