/*
 * Relays a click on a cart row to the adapter's listener, with the position and cart item captured
 * when the listener was built.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.cart.CartItemList;

public final class CartItemClickListener6 implements View.OnClickListener {
    public final CartAdapter2 adapter;
    public final int position;
    public final CartItemList item;

    public CartItemClickListener6(CartAdapter2 adapter, int position, CartItemList item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        CartItemList data = this.item;
        // The position is fixed at construction and is not re-read from a holder, so it stays as
        // it was at bind time.
        this.adapter.listener.onItemClick(view, this.position, data);
    }
}
