package app.ui;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final ProductReviewAdapter adapter;
    public final ProductReviewAdapter.ReviewViewHolder holder;

    public ActionClickListener(ProductReviewAdapter productReviewAdapter, ProductReviewAdapter.ReviewViewHolder reviewViewHolder) {
        this.adapter = productReviewAdapter;
        this.holder = reviewViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProductReviewAdapter.ReviewViewHolder reviewViewHolder = this.holder;
        // Both sort buttons and the tapped view are passed on, and toggleSortButton decides the new
        // state. This listener keeps none of its own.
        this.adapter.toggleSortButton(reviewViewHolder.helpfulButton, reviewViewHolder.recentButton, view);
    }
}
