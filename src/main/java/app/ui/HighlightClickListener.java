/*
 * Forwards a click on a highlight chart row to the adapter's listener with the clicked view, the
 * row's current adapter position and the item captured when this listener was built.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.reviews.HighlightChartItem;

public final class HighlightClickListener implements View.OnClickListener {
    public final HighlightChartAdapter adapter;
    public final HighlightChartAdapter.HighlightViewHolder holder;
    public final HighlightChartItem item;

    public HighlightClickListener(HighlightChartItem highlightChartItem, HighlightChartAdapter.HighlightViewHolder highlightViewHolder, HighlightChartAdapter highlightChartAdapter) {
        this.adapter = highlightChartAdapter;
        this.holder = highlightViewHolder;
        this.item = highlightChartItem;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, so it can be RecyclerView.NO_POSITION (-1) while the
        // row is being updated.
        this.adapter.listener.onItemClick(view, this.holder.getAdapterPosition(), this.item);
    }
}
