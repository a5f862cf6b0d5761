/*
 * Routes a click on a favourite product row to the owning adapter's fragment through onItemAction,
 * with the row's position at the moment of the click.
 */
package app.ui;

import android.view.View;

import app.helpers.ThrottledClickListener;

public final class ReviewClickListener4 extends ThrottledClickListener {
    public final FavoriteProductAdapter owner;
    public final FavoriteProductAdapter.ProductViewHolder holder;

    public ReviewClickListener4(FavoriteProductAdapter favoriteProductAdapter, FavoriteProductAdapter.ProductViewHolder productViewHolder) {
        this.owner = favoriteProductAdapter;
        this.holder = productViewHolder;
    }

    @Override
    public final void onSingleClick(View view) {
        // Called by the ThrottledClickListener base; the position can be NO_POSITION (-1) while
        // the row is being re-laid out.
        this.owner.fragment.onItemAction(this.holder.getAdapterPosition(), view);
    }
}
