/*
 * Passes a tap on a highlight chart row to the adapter's listener, along with the holder's current
 * adapter position and the chart item bound to that row.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.reviews.HighlightChartItem;

public final class HighlightChartClickListener2 implements View.OnClickListener {
    public final HighlightChartItem item;
    public final HighlightChartAdapter adapter;
    public final HighlightChartAdapter.HighlightViewHolder holder;

    public HighlightChartClickListener2(HighlightChartItem item, HighlightChartAdapter.HighlightViewHolder holder, HighlightChartAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time, so it reflects any moves since binding; it can be
        // NO_POSITION (-1) while the row is being removed.
        adapter.listener.onItemClick(v, holder.getAdapterPosition(), item);
    }
}
