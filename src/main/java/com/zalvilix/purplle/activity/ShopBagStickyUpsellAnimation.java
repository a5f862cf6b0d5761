/*
 * Animates the cart's coupon-unlock progress bar from 0 to its max over 2000 ms with an
 * accelerate-decelerate curve. Frame updates go to ProgressAnimatorListener, and the lifecycle
 * callbacks go to UpsellStickyAnimatorListener with the upsell widget and source.
 */
package com.zalvilix.purplle.activity;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.zalvilix.purplle.model.stickyupsell.UpsellStickyWidget;

public final class ShopBagStickyUpsellAnimation implements Runnable {

    public final ShopBagActivity activity;
    public final UpsellStickyWidget upsellWidget;
    public final String source;

    public ShopBagStickyUpsellAnimation(ShopBagActivity activity, UpsellStickyWidget upsellWidget, String source) {
        this.activity = activity;
        this.upsellWidget = upsellWidget;
        this.source = source;
    }

    @Override
    public final void run() {
        // The max is read when run executes, so the bar's max must already be set when this task
        // runs.
        ValueAnimator progressAnimator = ValueAnimator.ofInt(0, activity.couponUnlockProgress.getMax());
        progressAnimator.setDuration(2000);
        progressAnimator.addUpdateListener(new ProgressAnimatorListener(activity));
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.addListener(new UpsellStickyAnimatorListener(activity, upsellWidget, source));
        progressAnimator.start();
    }
}
