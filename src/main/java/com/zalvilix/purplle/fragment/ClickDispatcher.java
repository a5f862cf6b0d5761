/*
 * Shared click listener whose kind decides the action and how target and payload are cast. Kind 0
 * opens the account fragment's view-all screen for a string payload. Any other kind treats target
 * as a price row holder and payload as order pricing, shows a platform-fee dialog with the pricing
 * message and logs an interaction event.
 */
package com.zalvilix.purplle.fragment;

import android.content.Context;
import android.view.View;

import analytics2.EventDataBuilder;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.OrderPricing;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import app.ui.EstimatedDeliveryAdapter;
import com.zalvilix.analytics.AnalyticsTracker;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Only 0 selects the view-all branch and every other value falls to the default branch, so the
     * target and payload types must match the kind or the casts throw ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                BlushMyAccountFragment f = (BlushMyAccountFragment) target;
                f.openViewAll((String) payload);
                break;
            }
            default: {
                EstimatedDeliveryAdapter.PriceViewHolder h = (EstimatedDeliveryAdapter.PriceViewHolder) target;
                OrderPricing p = (OrderPricing) payload;
                EstimatedDeliveryAdapter a = h.adapter;
                Context context = a.activity;
                // The dialog uses the adapter's activity as its context, the platform fee string
                // as its title and the pricing message as its body.
                KeyboardUtils.showAlertDialog(context, 1, context.getString(R.string.platform_fee), p.getMessage(), true, null);
                EventDataBuilder.trackEvent(PurplleApplication.appContext, "interaction", AnalyticsTracker.newShopHomeEvent("estimated_delivery", "default", "", "", PurplleApplication.appContext.getString(R.string.click), context.getString(R.string.platform_fee_charges), context.getString(R.string.know_more_unstranslatable), context.getString(R.string.know_more_unstranslatable), PurplleApplication.appContext.getString(R.string.default_str), PurplleApplication.appContext.getString(R.string.page)));
                break;
            }
        }
    }
}
