/*
 * Reports a click on a ReviewsAdapter row to that adapter's fragment, passing the holder's
 * position as read at click time and no extra data.
 */
package app.ui;

import android.view.View;

public final class AdapterPositionClickListener implements View.OnClickListener {

    private final ReviewsAdapter adapter;

    private final ReviewsAdapter.ReviewViewHolder viewHolder;

    public AdapterPositionClickListener(ReviewsAdapter adapter, ReviewsAdapter.ReviewViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.onItemClick(v, viewHolder.getAdapterPosition(), null);
    }
}
