/*
 * Reports a tap on a cart row to the adapter's shopBagHelper. It passes the clicked view, the
 * holder's adapter position read at click time and the cart item captured at construction.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.cart.CartItem;

public final class CartItemClickListener14 implements View.OnClickListener {
    /** Outer adapter instance. */
    public final CartAdapter host;

    /** The ViewHolder whose position is reported on click. */
    public final CartAdapter.CartViewHolder holder;

    public final CartItem item;

    public CartItemClickListener14(CartAdapter cartAdapter, CartAdapter.CartViewHolder cartViewHolder, CartItem cartItem) {
        this.host = cartAdapter;
        this.holder = cartViewHolder;
        this.item = cartItem;
    }

    @Override
    public final void onClick(View view) {
        // If the holder is no longer bound, the position is RecyclerView.NO_POSITION, and it is
        // passed on unchanged.
        this.host.shopBagHelper.onItemClick(view, this.holder.getAdapterPosition(), this.item);
    }
}
