/*
 * Tracks one fade-in animation for a TooltipPresenter: the start makes the presenter visible, and
 * only an end not preceded by a cancel sets its fadeInDone flag.
 */
package app.tooltip;

import android.animation.Animator;
import android.view.View;

public final class FadeInListener implements Animator.AnimatorListener {

    public boolean cancelled;
    public final TooltipPresenter owner;

    public FadeInListener(TooltipPresenter tooltipPresenter) {
        this.owner = tooltipPresenter;
    }

    public final void onAnimationStart(Animator animation) {
        this.owner.setVisibility(View.VISIBLE);
        // Cleared at each start so a cancel from an earlier run cannot suppress this run's end.
        this.cancelled = false;
    }


    public final void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }


    public final void onAnimationEnd(Animator animation) {
        if (this.cancelled) {
            return;
        }
        this.owner.fadeInDone = true;
    }


    public final void onAnimationRepeat(Animator animation) {
    }
}
