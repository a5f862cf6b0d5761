/*
 * Passes a click on a cart item to the adapter's shop bag helper, with the position and item
 * captured when the listener was built.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.cart.CartItem;

public final class CartItemClickListener13 implements View.OnClickListener {
    public final CartAdapter adapter;
    public final int position;
    public final CartItem cartItem;

    public CartItemClickListener13(CartAdapter cartAdapter, int i, CartItem cartItem) {
        this.adapter = cartAdapter;
        this.position = i;
        this.cartItem = cartItem;
    }

    @Override
    public final void onClick(View view) {
        // The position is the one fixed at construction; it is not read again from the holder at
        // click time.
        this.adapter.shopBagHelper.onItemClick(view, this.position, cartItem);
    }
}
