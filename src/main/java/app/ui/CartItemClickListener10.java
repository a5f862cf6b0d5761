/*
 * Forwards a click on a cart row to the owning adapter's listener. It passes the clicked view
 * along with the position and cart item that were captured when this listener was built.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.cart.CartItemList;

public final class CartItemClickListener10 implements View.OnClickListener {
        public final CartItemList item;
        public final int position;
        public final CartAdapter2 parent;

    public CartItemClickListener10(CartAdapter2 cartAdapter, int position, CartItemList item) {
        super();
        this.parent = cartAdapter;
            this.position = position;
            this.item = item;
        }

        @Override public void onClick(View view) {
            parent.listener.onItemClick(view, position, item);
        }

}
