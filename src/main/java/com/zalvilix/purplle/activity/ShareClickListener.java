/*
 * On click, records a product-share event and then starts sharing the current product with the
 * share_product text and the activity's productId.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import com.zalvilix.purplle.R;

import com.zalvilix.analytics.utils.EventDataValue;

public final class ShareClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    public ShareClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view2) {
        ProductDetailActivity activity = this.activity;
        // The event is sent before sharing opens. The action name is EventDataValue.CLICK in lower
        // case.
        activity.submitAnalyticsEvent(String.valueOf(EventDataValue.CLICK).toLowerCase(), activity.getString(R.string.product_share), activity.getString(R.string.default_str), activity.getString(R.string.default_str), activity.getString(R.string.default_str), activity.experimentalId);
        // Sharing starts only after the analytics call above has returned, with the share text
        // read from resources.
        ShareContentRequest.shareContent(activity, activity.getString(R.string.share_product), activity.productId);
    }
}
