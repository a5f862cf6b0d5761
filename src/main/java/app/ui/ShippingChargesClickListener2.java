/*
 * Sends the cart's shipping and other charges text to the shop bag activity when that row is
 * clicked, with the position captured at construction.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.model.cart.CartItemList;

public final class ShippingChargesClickListener2 implements View.OnClickListener {
    public final CartAdapter2 adapter;
    public final int position;
    public final CartItemList cartItems;

    public ShippingChargesClickListener2(CartAdapter2 cartAdapter2, int i, CartItemList cartItemList) {
        this.adapter = cartAdapter2;
        this.position = i;
        this.cartItems = cartItemList;
    }

    @Override
    public final void onClick(View view) {
        ShopBagActivity activity = this.adapter.listener;
        // The text is read from the cart list when the click happens, not when the listener is
        // built.
        String shippingAndOtherChargesText = this.cartItems.getShippingAndOtherChargesText();
        activity.onItemClick(view, this.position, shippingAndOtherChargesText);
    }
}
