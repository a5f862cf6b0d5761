/*
 * Forwards a tap on a cart row to the cart adapter's shopBagHelper, passing the tapped view, the
 * row's position and the cart item captured when the listener was made.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.cart.CartItem;

public final class CartItemClickListener implements View.OnClickListener {
    public final CartAdapter adapter;
    public final CartAdapter.CartViewHolder holder;
    public final CartItem localCartItem;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The position is read when the tap happens, so it follows moves made after binding, while
        // the item stays the one captured at construction.
        this.adapter.shopBagHelper.onItemClick(view, this.holder.getAdapterPosition(), this.localCartItem);
    }

    public CartItemClickListener(CartAdapter cartAdapter, CartAdapter.CartViewHolder cartViewHolder, CartItem cartItem) {
        this.adapter = cartAdapter;
        this.holder = cartViewHolder;
        this.localCartItem = cartItem;
    }
}
