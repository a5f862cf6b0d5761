/*
 * Listener that waits for the end of the animation it is attached to. It then stores startValue as
 * the activity's scoreProgress and animates up to three concern scores at once. Each non-null Pair
 * among the first three list entries gets its own 300 ms float animator from 0 to the Pair's first
 * value, with a position-specific update listener that receives the whole list. All of these
 * animators start together in one AnimatorSet. Start, repeat and cancel are no-ops.
 */
package zenvavex.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.util.Pair;

import com.zalvilix.purplle.zenvavex.ZenvaVexResultActivity;

import java.util.ArrayList;
import java.util.List;

public final class ResultAnimationChain implements Animator.AnimatorListener {
    public final ZenvaVexResultActivity activity;
    public final int startValue;
    public final List pairs;

    public ResultAnimationChain(ZenvaVexResultActivity zenvaVexResultActivity, int i, List list) {
        this.activity = zenvaVexResultActivity;
        this.startValue = i;
        this.pairs = list;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // This is set before the list check, so it happens even when the list is null.
        this.activity.scoreProgress = this.startValue;
        List list = this.pairs;
        // A null list skips the score animations. An empty list, or one holding only nulls, still
        // builds and starts an AnimatorSet with no children.
        if (list != null) {
            ArrayList<Animator> animators = new ArrayList<>();
            ZenvaVexResultActivity activity = this.activity;
            // Animate up to three concern scores together
            if (list.size() >= 1 && list.get(0) != null) {
                // Pair.first must be an Integer, or the cast throws ClassCastException. For
                // example, first = 72 animates from 0f to 72f over 300 ms.
                ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, ((Integer) ((Pair) list.get(0)).first).intValue());
                valueAnimatorOfFloat.setDuration(300L).addUpdateListener(new FirstConcernScoreListener(activity, list));
                animators.add(valueAnimatorOfFloat);
            }
            if (list.size() >= 2 && list.get(1) != null) {
                ValueAnimator valueAnimatorOfFloat2 = ValueAnimator.ofFloat(0.0f, ((Integer) ((Pair) list.get(1)).first).intValue());
                valueAnimatorOfFloat2.setDuration(300L).addUpdateListener(new SecondConcernScoreListener(activity, list));
                animators.add(valueAnimatorOfFloat2);
            }
            // Entries after index 2 are never animated.
            if (list.size() >= 3 && list.get(2) != null) {
                ValueAnimator valueAnimatorOfFloat3 = ValueAnimator.ofFloat(0.0f, ((Integer) ((Pair) list.get(2)).first).intValue());
                valueAnimatorOfFloat3.setDuration(300L).addUpdateListener(new ThirdConcernScoreListener(activity, list));
                animators.add(valueAnimatorOfFloat3);
            }
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animators);
            animatorSet.start();
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
