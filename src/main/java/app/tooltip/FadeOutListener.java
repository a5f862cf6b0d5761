/*
 * Tracks one fade-out animation for a TooltipPresenter; only an end that was not cancelled calls
 * finishHide() and then drops the presenter's fadeAnimator reference, so a cancelled fade leaves
 * both the tooltip and that reference in place.
 */
package app.tooltip;

import android.animation.Animator;

public final class FadeOutListener implements Animator.AnimatorListener {
    public boolean cancelled;
    public final TooltipPresenter owner;

    public FadeOutListener(TooltipPresenter tooltipPresenter) {
        this.owner = tooltipPresenter;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        // Cleared at each start so a cancel from an earlier run cannot block this run's end.
        this.cancelled = false;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        if (this.cancelled) {
            return;
        }
        // finishHide() runs before the reference is cleared, so it still sees the finished
        // animator in fadeAnimator.
        this.owner.finishHide();
        this.owner.fadeAnimator = null;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
    }
}
