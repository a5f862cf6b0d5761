/*
 * On each animation frame, copies the animator's current value into ShopBagActivity's coupon
 * unlock progress bar. The animator must produce Integer values, or the cast throws
 * ClassCastException.
 */
package com.zalvilix.purplle.activity;

import android.animation.ValueAnimator;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ShopBagActivity activity;

    public ProgressAnimatorListener(ShopBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator updatedAnimation) {
        activity.couponUnlockProgress.setProgress((Integer) updatedAnimation.getAnimatedValue());
    }
}
