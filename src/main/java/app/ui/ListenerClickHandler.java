/*
 * Passes a tap on a favorite product row, delivered through the throttled click base class, to the
 * owning fragment's onItemAction with the tapped view and the row's current adapter position.
 */
package app.ui;

import android.view.View;

import app.helpers.ThrottledClickListener;

public final class ListenerClickHandler extends ThrottledClickListener {
    public final FavoriteProductAdapter owner;
    public final FavoriteProductAdapter.ProductViewHolder holder;

    public ListenerClickHandler(FavoriteProductAdapter owner, FavoriteProductAdapter.ProductViewHolder holder) {
        super();
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onSingleClick(View view) {
        owner.fragment.onItemAction(holder.getAdapterPosition(), view);
    }
}
