/*
 * Passes a click on a cart price-drop entry to the adapter's listener, with the position and
 * response captured when the listener was built.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.cartPriceDrop.CartPriceDropResponse;

public final class CartPriceDropClickListener implements View.OnClickListener {
    public final CartAdapter2 adapter;
    public final int position;
    public final CartPriceDropResponse response;

    public CartPriceDropClickListener(CartAdapter2 cartAdapter2, int i, CartPriceDropResponse cartPriceDropResponse) {
        this.adapter = cartAdapter2;
        this.position = i;
        this.response = cartPriceDropResponse;
    }

    @Override
    public final void onClick(View view) {
        // Both values come from construction time, so nothing is looked up again in the adapter
        // when the click arrives.
        this.adapter.listener.onItemClick(view, this.position, this.response);
    }
}
