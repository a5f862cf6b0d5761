package com.zalvilix.purplle.activity;

import android.view.View;

/**
 * Hides the upsell loading view of the bag and binds the upsell widget again.
 */
public final class ShopBagHideProgressRunnable implements Runnable {
    public final ShopBagActivity activity;

    public ShopBagHideProgressRunnable(ShopBagActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The skeleton is hidden before the sticky upsell widget is bound again; the steps are the
     * same as in ShopBagHideProgressRetryRunnable.
     */
    @Override
    public final void run() {
        ShopBagActivity shopBagActivity = activity;
        shopBagActivity.upsellLoadingSkeleton.setVisibility(View.GONE);
        shopBagActivity.showUpsellStickyVersionB(shopBagActivity.upsellStickyWidget);
    }
}
