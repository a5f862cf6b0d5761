package com.zalvilix.purplle.activity;

import android.view.View;

/**
 * Hides the upsell loading view of the bag and binds the upsell widget again.
 */
public final class ShopBagHideProgressRetryRunnable implements Runnable {
    public final ShopBagActivity activity;

    public ShopBagHideProgressRetryRunnable(ShopBagActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Same steps as ShopBagHideProgressRunnable: hide the skeleton first, then bind the sticky
     * upsell widget again.
     */
    @Override
    public final void run() {
        ShopBagActivity shopBagActivity = activity;
        shopBagActivity.upsellLoadingSkeleton.setVisibility(View.GONE);
        shopBagActivity.showUpsellStickyVersionB(shopBagActivity.upsellStickyWidget);
    }
}
