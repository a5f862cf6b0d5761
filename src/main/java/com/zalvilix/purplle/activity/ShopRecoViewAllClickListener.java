/*
 * Handles the view-all tap on a shop recommendation list. It first navigates by deep link to the
 * stored category value. It then sends a CLICK_STREAM meta-tracking event built from the shop
 * activity's page value, list type, list title and dialog type value.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import app.helpers.DeepLinkNavigator;
import app.model2.ProductDetails2;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purpllebase.PurplleApplication;

public final class ShopRecoViewAllClickListener implements View.OnClickListener {
    public final ShopActivity activity;
    public final String categoryName;

    public ShopRecoViewAllClickListener(ShopActivity activity, String categoryName) {
        this.activity = activity;
        this.categoryName = categoryName;
    }

    @Override
    public final void onClick(View v) {
        // The stored categoryName is handed to the navigator as the link. The page value fills
        // both the first and the fourth event fields, and the event is tagged reco_view_all.
        String categoryUrl = categoryName;
        ShopActivity shopActivity = activity;
        DeepLinkNavigator.navigate(shopActivity, categoryUrl);
        String pageValue = shopActivity.analyticsPageValue;
        ProductDetails2 attributes = AnalyticsTracker.newMetaTrackingEvent(
                pageValue,
                null,
                shopActivity.listType,
                pageValue,
                shopActivity.listTitle,
                "reco_view_all",
                shopActivity.dialogTypeValue, "", null);
        AnalyticsTracker.dispatchEvent(PurplleApplication.instance, attributes, "CLICK_STREAM");
    }
}
