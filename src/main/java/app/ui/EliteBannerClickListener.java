/*
 * Forwards a tap on a cart item's elite banner to the adapter's item listener, with the item's
 * elite banner API value as the payload.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.cart.CartItemList;

public final class EliteBannerClickListener implements View.OnClickListener {

    public final CartAdapter2 adapter;
    /**
     * Fixed at construction, so the click reports this value and not the row's current adapter
     * position.
     */
    public final int position;
    public final CartItemList cartItem;

    public EliteBannerClickListener(CartAdapter2 adapter, int position, CartItemList cartItem) {
        this.adapter = adapter;
        this.position = position;
        this.cartItem = cartItem;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, position, cartItem.getEliteBannerApi());
    }
}
