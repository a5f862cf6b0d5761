/*
 * Relays a click on a cart item to the adapter's shop bag helper. The holder's adapter position is
 * read at click time, so it follows moves in the list, and it is -1 (NO_POSITION) when the holder
 * is unbound.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.cart.CartItem;

public final class CartItemClickListener4 implements View.OnClickListener {

    public final CartAdapter owner;
    public final CartAdapter.CartViewHolder holder;
    public final CartItem cartItem;

    public CartItemClickListener4(CartAdapter owner, CartAdapter.CartViewHolder holder, CartItem cartItem) {
        this.owner = owner;
        this.holder = holder;
        this.cartItem = cartItem;
    }

    @Override
    public void onClick(View sender) {
        owner.shopBagHelper.onItemClick(sender, holder.getAdapterPosition(), cartItem);
    }
}
