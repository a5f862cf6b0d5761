/*
 * Forwards a click on a cart row to the owning CartAdapter2's listener. It passes the row position
 * and CartItemList captured when this listener was built, so each row needs its own instance.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.cart.CartItemList;

public final class CartItemClickListener7 implements View.OnClickListener {
    public final CartAdapter2 owner;
    public final int position;
    public final CartItemList cartItem;

    public CartItemClickListener7(CartAdapter2 owner, int i, CartItemList cartItemList) {
        this.owner = owner;
        this.position = i;
        this.cartItem = cartItemList;
    }

    @Override
    public final void onClick(View view) {
        this.owner.listener.onItemClick(view, this.position, this.cartItem);
    }
}
