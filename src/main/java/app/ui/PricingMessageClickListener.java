/*
 * Sends a tap on an order-pricing message to the adapter's activity, passing the position fixed at
 * construction and only the pricing's message rather than the whole pricing object.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.cart.OrderPricing;

public final class PricingMessageClickListener implements View.OnClickListener {
    public final CartAdapter2 adapter;
    public final OrderPricing pricing;
    public final int position;

    public PricingMessageClickListener(CartAdapter2 cartAdapter2, int i, OrderPricing orderPricing) {
        this.adapter = cartAdapter2;
        this.position = i;
        this.pricing = orderPricing;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.activity.onItemClick(view, this.position, this.pricing.getMessage());
    }
}
