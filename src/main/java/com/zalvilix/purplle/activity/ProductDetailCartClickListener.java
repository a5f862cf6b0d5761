/*
 * Opens the shop bag from the product detail screen's cart button when the network is available.
 * It uses a slide-up transition and sends two click analytics events. Without a network, it only
 * shows a failure toast.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.helpers.ApiUtils;
import app.model2.ProductDetails2;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.analytics.utils.EventDataValue;

public final class ProductDetailCartClickListener implements View.OnClickListener {

    public final ProductDetailActivity activity;

    public ProductDetailCartClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (ApiUtils.isNetworkAvailable(PurplleApplication.instance)) {
            Intent cartIntent = new Intent(activity, ShopBagActivity.class);
            // The bag is started for a result with request code 877, so its result returns to this
            // activity under that code.
            activity.startActivityForResult(cartIntent, 877);
            // This call must follow the start call so that the transition applies to the bag
            // screen.
            activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
            // The first event is the activity's own click report, with the lowercased CLICK value,
            // the cart label, default values and the experiment id. The second is a meta-tracking
            // event for the action-bar cart item, sent as CLICK_STREAM.
            activity.submitAnalyticsEvent(String.valueOf(EventDataValue.CLICK).toLowerCase(), activity.getString(R.string.cart_), activity.getString(R.string.default_str), activity.getString(R.string.default_str), activity.getString(R.string.default_str), activity.experimentalId);
            ProductDetails2 attributes = AnalyticsTracker.newMetaTrackingEvent(null,
                    null, "product_detail",
                    activity.productId,
                    activity.pageTitle, "action_bar_menu", activity.getString(R.string.cart_), null, null);
            AnalyticsTracker.dispatchEvent(activity, attributes, "CLICK_STREAM");
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }
}
