/*
 * Forwards a throttled tap on a favourite-product row to the adapter's fragment, passing the row's
 * position as read at tap time and the tapped view.
 */
package app.ui;

import android.view.View;

import app.helpers.ThrottledClickListener;

public final class AdapterClickListener2 extends ThrottledClickListener {
    public final FavoriteProductAdapter.ProductViewHolder holder;
    public final FavoriteProductAdapter owner;

    public AdapterClickListener2(FavoriteProductAdapter owner, FavoriteProductAdapter.ProductViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onSingleClick(View view) {
        owner.fragment.onItemAction(holder.getAdapterPosition(), view);
    }
}
