/*
 * Counts finished pulses on a CirclePulseDrawable and starts its showAnimator again while the
 * count stays below repeatLimit; a cancelled run or a hidden drawable neither counts nor restarts.
 */
package app.tooltip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RepeatAnimatorListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final CirclePulseDrawable animated;

    public RepeatAnimatorListener(CirclePulseDrawable circlePulseDrawable) {
        this.animated = circlePulseDrawable;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        this.cancelled = true;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Cleared at each start so a cancel from an earlier run cannot stop this run's count.
        this.cancelled = false;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {

        if (!this.cancelled && this.animated.isVisible()) {

            CirclePulseDrawable circlePulseDrawable = this.animated;
            // The count rises before the limit check: with repeatLimit 3, ends at counts 1 and 2
            // restart showAnimator and the end at 3 stops. A repeatLimit of 0 or less never
            // restarts, since the first end already makes the count 1.
            circlePulseDrawable.repeatCount++;
            if (circlePulseDrawable.repeatCount < circlePulseDrawable.repeatLimit) {
                this.animated.showAnimator.start();
            }
        }
    }
}
