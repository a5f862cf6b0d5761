/*
 * Forwards a click on a favorite-product row, via ThrottledClickListener's onSingleClick, to the
 * adapter's fragment along with the holder's position.
 */
package app.ui;

import android.view.View;

import app.helpers.ThrottledClickListener;

public final class ViewHolderClickListener2 extends ThrottledClickListener {
    public final FavoriteProductAdapter owner;
    public final FavoriteProductAdapter.ProductViewHolder holder;

    public ViewHolderClickListener2(FavoriteProductAdapter owner, FavoriteProductAdapter.ProductViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onSingleClick(View v) {
        // The position is read at click time and can be RecyclerView.NO_POSITION when the holder
        // is no longer bound.
        owner.fragment.onItemAction(holder.getAdapterPosition(), v);
    }
}
