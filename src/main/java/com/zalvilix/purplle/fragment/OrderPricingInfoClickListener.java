package com.zalvilix.purplle.fragment;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.OrderPricing;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import app.ui.PaymentOptionsAdapter;

/**
 * The COD charges info tap of the payment options (kind 1 of the merged OrderPricingClickListener,
 * whose kind 0 belongs to another version's search screen): shows the pricing line's message under
 * its title.
 */
public final class OrderPricingInfoClickListener implements View.OnClickListener {
    public final PaymentOptionsAdapter adapter;
    public final OrderPricing orderPricing;

    public OrderPricingInfoClickListener(PaymentOptionsAdapter adapter, OrderPricing orderPricing) {
        this.adapter = adapter;
        this.orderPricing = orderPricing;
    }

    @Override
    public final void onClick(View v) {
        String defaultTitle = adapter.activity.getString(R.string.delivery_charges);
        // A null or empty title falls back to the delivery charges label.
        String title = (orderPricing.getTitle() != null && !orderPricing.getTitle().isEmpty()) ? orderPricing.getTitle() : defaultTitle;
        KeyboardUtils.showAlertDialog(adapter.activity, 1, title, orderPricing.getMessage(), true, null);
    }
}
