/*
 * Animation listener for the spinner. On each repeat it carries the ring's current values into its
 * base fields, moves to the next color and cycles the rotation counter that ProgressAnimation
 * reads.
 */
package com.zalvilix.purpllebase.views;

import android.view.animation.Animation;

public final class ProgressAnimationListener implements Animation.AnimationListener {
    public final LoadingSpinnerDrawable drawable;
    public final LoadingSpinnerDrawable.ProgressRing ring;

    /**
     * Constructor
     *
     * @param drawable The outer object using this listener.
     * @param ring The inner ring being animated.
     */
    public ProgressAnimationListener(LoadingSpinnerDrawable drawable, LoadingSpinnerDrawable.ProgressRing ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Restarts the drawable's rotation counter so the overall rotation begins at 0.
        drawable.rotationCount = 0;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {}

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // The current values become the next cycle's starting points, so the arc continues where
        // the last cycle ended.
        ring.trimStart = ring.trimEnd;
        ring.arcEndBase = ring.arcEnd;
        ring.rotationBase = ring.rotation;
        // advance to the next spinner color
        ring.colorIndex = (ring.colorIndex + 1) % (ring.colors.length);

        // trimEnd restarts at the new arcEndBase.
        ring.trimEnd = ring.arcEndBase ;
        ring.invalidateRing();

        // The first repeat in indeterminate mode switches to the normal mode with a 1333 ms cycle
        // and clears a pending reset.
        if (drawable.indeterminate) {
            drawable.indeterminate = false;
            animation.setDuration(1333L);
            if (ring.resetPending) {
                ring.resetPending = false;
                ring.invalidateRing();
            }
        } else {
            // The counter is kept in the range 0 to 4, matching the division by 5 in
            // ProgressAnimation.
            drawable.rotationCount = (drawable.rotationCount + 1) % (5);
        }
    }
}
