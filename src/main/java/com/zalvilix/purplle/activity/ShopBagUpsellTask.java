/*
 * Ends the upsell progress display on the bag screen by hiding the linear indicator and its
 * background. If an upsell sticky widget exists, it then turns off the widget's gift-unlock
 * animation and shows it again through showUpsellStickyVersionB.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import com.zalvilix.purplle.model.stickyupsell.UpsellStickyWidget;

public final class ShopBagUpsellTask implements Runnable {
    public final ShopBagActivity activity;

    public ShopBagUpsellTask(ShopBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShopBagActivity shopBagActivity = this.activity;
        shopBagActivity.linearProgressIndicator.setVisibility(View.GONE);
        shopBagActivity.upsellProgressBackground.setVisibility(View.GONE);
        UpsellStickyWidget upsellStickyWidget = shopBagActivity.upsellStickyWidget;
        if (upsellStickyWidget != null) {
            // The flag is cleared before the widget is passed on, so showUpsellStickyVersionB sees
            // it as false.
            upsellStickyWidget.setShowGiftUnlockAnimation(false);
            shopBagActivity.showUpsellStickyVersionB(shopBagActivity.upsellStickyWidget);
        }
    }
}
