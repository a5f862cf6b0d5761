/*
 * When run, hides the shopping bag's upsell loading skeleton and then has the activity show the
 * upsell widget, putting the content in place of the placeholder.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

public final class ShopBagHideRunnable implements Runnable {
    public final ShopBagActivity activity;

    public ShopBagHideRunnable(ShopBagActivity shopBagActivity) {
        this.activity = shopBagActivity;
    }

    @Override
    public final void run() {
        ShopBagActivity shopBagActivity = this.activity;
        shopBagActivity.upsellLoadingSkeleton.setVisibility(View.GONE);
        shopBagActivity.showUpsellWidget();
    }
}
