/*
 * Forwards a tap on a highlight chart row to the owning adapter's listener, passing the row's
 * current adapter position and its highlight item.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.reviews.HighlightChartItem;

public final class HighlightClickListener2 implements View.OnClickListener {
    public final HighlightChartAdapter owner;
    public final HighlightChartAdapter.HighlightViewHolder holder;
    public final HighlightChartItem highlight;

    public HighlightClickListener2(HighlightChartItem highlight, HighlightChartAdapter.HighlightViewHolder holder, HighlightChartAdapter owner) {
        super();
        this.owner = owner;
        this.holder = holder;
        this.highlight = highlight;
    }

    @Override
    public final void onClick(View view) {
        // The owner's listener is looked up at click time, so a listener set after this object was
        // built is still reached.
        owner.listener.onItemClick(view, holder.getAdapterPosition(), highlight);
    }
}
