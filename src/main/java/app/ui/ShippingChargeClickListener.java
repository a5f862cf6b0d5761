/*
 * Click listener on the estimated-delivery price row that opens an alert titled with the shipping
 * charges string and showing the cart's shipping text, then records a know-more click event for
 * the estimated_delivery section.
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

/**
 * Shows the shipping-charge dialog and tracks the "know more" click.
 */
public final class ShippingChargeClickListener implements View.OnClickListener {
    public final EstimatedDeliveryAdapter.PriceViewHolder parent;
    public final GetCartResponse cartResponse;

    public ShippingChargeClickListener(EstimatedDeliveryAdapter.PriceViewHolder parent, GetCartResponse cartResponse) {
        this.parent = parent;
        this.cartResponse = cartResponse;
    }

    @Override
    public void onClick(View v) {
        // The dialog uses the adapter's activity as its context; the tracking strings are drawn
        // from both that activity and the application context.
        Context activity = parent.adapter.activity;
        KeyboardUtils.showAlertDialog(activity, 1, activity.getString(R.string.shipping_charges), cartResponse.getShippingText(), true, null);
        Context context = PurplleApplication.appContext;
        // The event is sent under the interaction category, with blank strings for the two fields
        // this click does not fill.
        EventDataBuilder.trackEvent(context, "interaction", AnalyticsTracker.newShopHomeEvent("estimated_delivery", "default", "", "", context.getString(R.string.click), activity.getString(R.string.shipping_charge), activity.getString(R.string.know_more_unstranslatable), activity.getString(R.string.know_more_unstranslatable), PurplleApplication.appContext.getString(R.string.default_str), PurplleApplication.appContext.getString(R.string.page)));
    }
}
