/*
 * Passes a cart item click to CartAdapter2's listener with the position and item stored at
 * construction. The position is not re-read from the holder when the click happens.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.cart.CartItemList;

public final class CartItemSelectListener implements View.OnClickListener {
    public final CartAdapter2 adapter;
    public final int position;
    public final CartItemList cartItem;
    @Override
    public final void onClick(View view) {
        this.adapter.listener.onItemClick(view , this.position , this.cartItem);
    }

    public CartItemSelectListener(CartAdapter2 CartAdapter2 , int i,  CartItemList cartItemList) {
        this.adapter = CartAdapter2;
        this.position = i;
        this.cartItem = cartItemList;
    }
}
