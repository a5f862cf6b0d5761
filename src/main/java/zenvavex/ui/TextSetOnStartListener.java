/*
 * Animator listener that sets the stored text on the TextView in onAnimationStart, before the
 * animation's first update. End, cancel and repeat leave the text as it was set.
 */
package zenvavex.ui;

import android.animation.Animator;
import android.widget.TextView;

public final class TextSetOnStartListener implements Animator.AnimatorListener {
    public final TextView textView;
    public final String text;

    public TextSetOnStartListener(TextView textView, String str) {
        this.textView = textView;
        this.text = str;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        this.textView.setText(this.text);
    }
}
