/*
 * Listener that, when the watched animation ends, strips every listener from the stored
 * ObjectAnimator, resets the loader's views, and starts the loader's dots animation on the stored
 * TextView and text. Its start, repeat and cancel callbacks do nothing.
 */
package zenvavex.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.widget.TextView;

import com.zalvilix.purplle.zenvavex.ZenvaVexLoader;

public final class ResultAnimationEndListener implements Animator.AnimatorListener {
    public final ZenvaVexLoader zenvaVexAnimator;
    public final ObjectAnimator objectAnimator;
    public final TextView textView;
    public final String text;

    public ResultAnimationEndListener(ZenvaVexLoader zenvaVexLoader, ObjectAnimator objectAnimator, TextView textView, String str) {
        this.zenvaVexAnimator = zenvaVexLoader;
        this.objectAnimator = objectAnimator;
        this.textView = textView;
        this.text = str;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // If this listener is attached to objectAnimator, it is removed here as well, so a later
        // end of that animator does not reset the views and restart the dots a second time.
        this.objectAnimator.removeAllListeners();
        ZenvaVexLoader zenvaVexLoader = this.zenvaVexAnimator;
        zenvaVexLoader.resetViews();
        zenvaVexLoader.startDotsAnimation(this.textView, this.text);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
