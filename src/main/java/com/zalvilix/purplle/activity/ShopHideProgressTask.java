/*
 * Runnable that hides the shop activity's optionsLayout with View.GONE, so it also takes no space.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

public final class ShopHideProgressTask implements Runnable {
    public final ShopActivity activity;

    public ShopHideProgressTask(ShopActivity shopActivity) {
        this.activity = shopActivity;
    }

    @Override
    public final void run() {
        this.activity.optionsLayout.setVisibility(View.GONE);
    }
}
