/*
 * Forwards a cart row click to the adapter's shop bag helper. It passes the holder's current
 * position and the cart item captured at bind time.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.cart.CartItem;

public final class CartItemClickListener3 implements View.OnClickListener {
    public final CartAdapter owner;
    public final CartAdapter.CartViewHolder holder;
    public final CartItem cartItem;

    public CartItemClickListener3(CartAdapter owner, CartAdapter.CartViewHolder holder, CartItem cartItem) {
        this.owner = owner;
        this.holder = holder;
        this.cartItem = cartItem;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, so it can differ from the position the item had when
        // bound.
        owner.shopBagHelper.onItemClick(view, holder.getAdapterPosition(), cartItem);
    }
}
