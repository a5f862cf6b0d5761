/*
 * Click handler for one indicator item: it stores the clicked position as the adapter's selection,
 * reports the view, position and the image at that index to the adapter's listener, then redraws
 * the whole list so the highlight moves.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purpllebase.util.ItemClickListener;

public final class AdapterItemClickListener3 implements View.OnClickListener {
    private final IndicatorAdapter adapter;
    private final int position;

    public AdapterItemClickListener3(IndicatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        IndicatorAdapter indicatorAdapter = this.adapter;
        int clickedPosition = this.position;
        indicatorAdapter.selectedPosition = clickedPosition;
        ((ItemClickListener) indicatorAdapter.listener).onItemClick(view, clickedPosition, indicatorAdapter.images.get(clickedPosition));
        indicatorAdapter.notifyDataSetChanged();
    }
}
