/*
 * Sends a tap on a favourite product row to the adapter's fragment as an item action, with the
 * row's current adapter position and the tapped view; only the clicks the base class passes on
 * reach onSingleClick.
 */
package app.ui;

import android.view.View;

import app.helpers.ThrottledClickListener;

public final class SimilarProductClickListener extends ThrottledClickListener {
    public final FavoriteProductAdapter adapter;

    public final FavoriteProductAdapter.ProductViewHolder holder;

    public SimilarProductClickListener(FavoriteProductAdapter adapter, FavoriteProductAdapter.ProductViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onSingleClick(View view) {
        adapter.fragment.onItemAction(holder.getAdapterPosition(), view);
    }
}
