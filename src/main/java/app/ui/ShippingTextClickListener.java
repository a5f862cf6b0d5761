/*
 * Click handler for a cart row's shipping text: it passes the view, the position captured when the
 * listener was created and that cart item's shipping text to the shop bag activity held by the
 * adapter.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.model.cart.CartItemList;

public final class ShippingTextClickListener implements View.OnClickListener {
    private final CartAdapter2 adapter;
    private final int position;
    private final CartItemList cartItemList;

    public ShippingTextClickListener(CartAdapter2 adapter, int position, CartItemList cartItemList) {
        this.adapter = adapter;
        this.position = position;
        this.cartItemList = cartItemList;
    }

    @Override
    public final void onClick(View view) {
        ShopBagActivity activity = this.adapter.activity;
        String shippingText = this.cartItemList.getShippingText();
        activity.onViewClick(view, this.position, shippingText);
    }
}
