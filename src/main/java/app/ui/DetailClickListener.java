/*
 * Hands the clicked view and the holder's recent and helpful sort buttons to the adapter's sort
 * toggle. It keeps no state beyond the adapter and holder given at construction.
 */
package app.ui;

import android.view.View;

public final class DetailClickListener implements View.OnClickListener {
    public final ProductReviewAdapter owner;
    public final ProductReviewAdapter.ReviewViewHolder holder;

    public DetailClickListener(ProductReviewAdapter owner, ProductReviewAdapter.ReviewViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ProductReviewAdapter adapter = owner;
        ProductReviewAdapter.ReviewViewHolder holder = this.holder;
        adapter.toggleSortButton(holder.recentButton, holder.helpfulButton, view);
    }
}
