/*
 * Handles a tap on the small-cart charges entry in an estimated delivery price row: it shows an
 * alert with the cart's small-cart text, then logs an interaction event. The dialog text comes
 * from the cart response captured when this listener was built, so a later cart response is not
 * seen here unless a new listener is made.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.GetCartResponse;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import analytics2.EventDataBuilder;

public final class CartChargesClickListener implements View.OnClickListener {
    public final EstimatedDeliveryAdapter.PriceViewHolder owner;
    public final GetCartResponse cartResponse;

    public CartChargesClickListener(EstimatedDeliveryAdapter.PriceViewHolder priceViewHolder, GetCartResponse getCartResponse) {
        this.owner = priceViewHolder;
        this.cartResponse = getCartResponse;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EstimatedDeliveryAdapter.PriceViewHolder priceViewHolder = owner;
        GetCartResponse cartResponse = this.cartResponse;

        final EstimatedDeliveryAdapter estimatedDeliveryAdapter = priceViewHolder.adapter;
        // The adapter's activity is the context for the dialog and its strings; an Android dialog
        // needs an activity context rather than the application one.
        Context context = estimatedDeliveryAdapter.activity;
        KeyboardUtils.showAlertDialog(context, 1, context.getString(R.string.small_cart_charges), cartResponse.getSmallCartTextApp(), true, null);
        String string = context.getString(R.string.small_cart_charge);
        String string2 = context.getString(R.string.know_more_unstranslatable);
        Context context2 = PurplleApplication.instance;
        // The event uses the application instance as its context and passes the know-more label
        // twice, in two consecutive argument slots.
        EventDataBuilder.trackEvent(context2, "interaction", AnalyticsTracker.newShopHomeEvent("estimated_delivery", "default", "", "", context2.getString(R.string.click), string, string2, string2, PurplleApplication.instance.getString(R.string.default_str), PurplleApplication.instance.getString(R.string.page)));
    }
}
