/*
 * Click handler for a review row that forwards the view and the holder's position at click time to
 * the adapter's fragment, with null as the item.
 */
package app.ui;

import android.view.View;

public final class ViewHolderClickListener5 implements View.OnClickListener {
    private final ReviewsAdapter adapter;
    private final ReviewsAdapter.ReviewViewHolder holder;

    public ViewHolderClickListener5(ReviewsAdapter adapter, ReviewsAdapter.ReviewViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.fragment.onItemClick(view, this.holder.getAdapterPosition(), null);
    }
}
