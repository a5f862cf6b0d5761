/*
 * Passes a click on a favourite product row to the adapter's fragment through onItemAction, with
 * the holder's position at click time and the clicked view.
 */
package app.ui;

import android.view.View;

import app.helpers.ThrottledClickListener;

public final class ViewHolderClickListener4 extends ThrottledClickListener {
    public final FavoriteProductAdapter adapter;
    public final FavoriteProductAdapter.ProductViewHolder holder;

    public ViewHolderClickListener4(FavoriteProductAdapter adapter, FavoriteProductAdapter.ProductViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Passes the clicked holder's adapter position and view on to the fragment.
     */
    @Override
    public void onSingleClick(View v) {
        adapter.fragment.onItemAction(holder.getAdapterPosition(), v);
    }
}
