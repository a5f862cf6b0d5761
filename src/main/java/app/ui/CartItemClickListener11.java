/*
 * Forwards a click on a cart row to the host adapter's pincode check, passing along the clicked
 * view and the holder and cart item captured when the listener was made.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.cart.CartItemList;

public final class CartItemClickListener11 implements View.OnClickListener {
    public final CartItemList item;
    public final CartAdapter2.CartViewHolder holder;
    public final CartAdapter2 host;
    public CartItemClickListener11(CartAdapter2 host, CartAdapter2.CartViewHolder holder, CartItemList item) {
        this.host = host;
        this.holder = holder;
        this.item = item;
    }
    @Override
    public void onClick(View view) { host.onPincodeCheck(view, holder, item); }
}
