/*
 * Forwards a review row click to the adapter's fragment, with the row's current adapter position
 * and null as the item argument.
 */
package app.ui;

import android.view.View;

public final class ItemClickListener5 implements View.OnClickListener {
    public final ReviewsAdapter adapter;
    public final ReviewsAdapter.ReviewViewHolder holder;

    public ItemClickListener5(ReviewsAdapter adapter, ReviewsAdapter.ReviewViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        adapter.fragment.onItemClick(view, holder.getAdapterPosition(), null);
    }
}
