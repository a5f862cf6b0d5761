/*
 * Copies each integer value from a ValueAnimator into an app bar behavior's offset and then asks
 * the activity's app bar to lay out again, so the bar moves one frame at a time.
 */
package com.zalvilix.purplle.activity;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ThreadDetailActivity activity;
    public final AppBarLayout.Behavior behavior;

    public AppBarOffsetAnimationListener(ThreadDetailActivity activity, AppBarLayout.Behavior behavior) {
        this.activity = activity;
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast only succeeds with an integer animator, such as one built by
        // ValueAnimator.ofInt.
        int value = (Integer) animator.getAnimatedValue();
        behavior.setTopAndBottomOffset(value);
        activity.appBar.requestLayout();
    }
}
