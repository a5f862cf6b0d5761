/*
 * Click handler for a review row that forwards the click to the adapter's fragment with the
 * holder's current adapter position and no payload.
 */
package app.ui;

import android.view.View;

public final class ItemClickListener6
        implements View.OnClickListener {
    private final ReviewsAdapter owner;
    private final ReviewsAdapter.ReviewViewHolder holder;

    public ItemClickListener6(ReviewsAdapter reviewsAdapter, ReviewsAdapter.ReviewViewHolder reviewViewHolder) {
        this.owner = reviewsAdapter;
        this.holder = reviewViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.owner.fragment.onItemClick(view, holder.getAdapterPosition(), null);
    }
}
