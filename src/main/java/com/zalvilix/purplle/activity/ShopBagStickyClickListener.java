/*
 * Handles a click on the sticky upsell bar in the shopping bag. In apply mode it applies the
 * coupon and tracks an "apply" click. Otherwise it tracks a "shop more" click and opens the
 * widget's shop-more deep link.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import app.helpers.DeepLinkNavigator;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.stickyupsell.UpsellStickyWidget;
import com.zalvilix.purpllebase.PurplleApplication;

public final class ShopBagStickyClickListener implements View.OnClickListener {
    public final ShopBagActivity activity;
    /**
     * Chooses the branch; the label is passed to tracking in both branches.
     */
    public final boolean applyMode;
    public final String analyticsLabel;
    /**
     * Read only in shop-more mode, where the widget and its shop-more part must be non-null.
     */
    public final UpsellStickyWidget stickyWidget;

    public ShopBagStickyClickListener(ShopBagActivity activity, boolean applyMode, String analyticsLabel, UpsellStickyWidget stickyWidget) {
        this.activity = activity;
        this.applyMode = applyMode;
        this.analyticsLabel = analyticsLabel;
        this.stickyWidget = stickyWidget;
    }

    @Override
    public void onClick(View view) {
        if (applyMode) {
            activity.applyCoupon();
            // Passes the lower-cased apply string for both of the first two arguments.
            activity.trackEventClick(PurplleApplication.T.getString(R.string.apply).toLowerCase(),
                    PurplleApplication.T.getString(R.string.apply).toLowerCase(), analyticsLabel, false);

        } else {
            activity.trackEventClick(PurplleApplication.T.getString(R.string.shop_more),
                    PurplleApplication.T.getString(R.string.shop_more), analyticsLabel, false);
            // Tracking is called before navigation, so the click is recorded even if the link
            // opens another screen.
            DeepLinkNavigator.navigate(activity, stickyWidget.getShopMore().getLink());

        }
    }

}
