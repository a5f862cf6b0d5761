/*
 * Restarts the owner's hideAnimator with no delay each time the watched animation ends, as long as
 * it was not cancelled, the drawable is visible and repeatCount is below repeatLimit.
 */
package app.tooltip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

public final class PulseAnimatorListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final CirclePulseDrawable owner;

    public PulseAnimatorListener(CirclePulseDrawable drawable) {
        this.owner = drawable;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        CirclePulseDrawable drawable = this.owner;
        AnimatorSet set = this.owner.hideAnimator;
        // The delay set on a show is dropped here so later ring phases follow at once.
        if (!this.cancelled && drawable.isVisible() && drawable.repeatCount < drawable.repeatLimit) {
            set.setStartDelay(0);
            set.start();
        }
        // Reset at every end instead of at start, so a cancel blocks exactly one restart.
        this.cancelled = false;
    }
}
