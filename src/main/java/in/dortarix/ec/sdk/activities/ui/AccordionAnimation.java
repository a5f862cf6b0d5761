/*
 * Animates a ViewGroup's height to expand it to its measured content height, resize it to a new
 * content height, or collapse it to zero, holding the view only through a WeakReference. Each
 * public call takes the start and end heights, builds a fresh ValueAnimator through slideAnimator
 * and starts it. The shared update listener writes every animated integer into the view's layout
 * height. The close listener, added only when collapsing, hides the view when the animation ends.
 * The setters replace either listener, but only animators built after the call use the new one.
 */
package in.dortarix.ec.sdk.activities.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class AccordionAnimation {
    private Animator.AnimatorListener closeAccordionListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            // Animation Starts.
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Once the height has reached 0, GONE also removes the view from its parent's layout.
            viewGroupRef.get().setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            // Animation cancelled.
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
            // Animation is repeating.
        }
    };

    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // slideAnimator uses ValueAnimator.ofInt, so the animated value is always an Integer
            // and this cast holds.
            int value = (Integer) valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = viewGroupRef.get().getLayoutParams();
            layoutParams.height = value;
            // Setting the params again requests a new layout pass, so the new height is applied on
            // this frame.
            viewGroupRef.get().setLayoutParams(layoutParams);
        }
    };
    /**
     * Protected so that subclass listeners can reach the animated view; get() must still return
     * the view whenever an animation runs.
     */
    protected WeakReference<ViewGroup> viewGroupRef;

    public AccordionAnimation(ViewGroup rootView) {
        viewGroupRef = new WeakReference<>(rootView);
    }

    public void setCloseAccordionListener(Animator.AnimatorListener listener) {
        closeAccordionListener = listener;
    }

    public void setAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        animatorUpdateListener = listener;
    }

    /**
     * The content height is measured first, then the height is set to 1 before the view is made
     * visible, so it shows up nearly empty rather than at a stale size; for content that measures
     * 300px the animation runs 0 to 300.
     */
    public void openAccordion() {
        measureAtParentWidth();
        viewGroupRef.get().getLayoutParams().height = 1;
        viewGroupRef.get().setVisibility(View.VISIBLE);
        ValueAnimator ani = slideAnimator(0, viewGroupRef.get().getMeasuredHeight());
        ani.start();
    }

    public void adjustAccordion() {
        measureAtParentWidth();
        // Animates from the current laid-out height to the newly measured one; for example, 300 to
        // 420 after content grows, or 420 to 300 after it shrinks.
        ValueAnimator ani = slideAnimator(viewGroupRef.get().getHeight(), viewGroupRef.get().getMeasuredHeight());
        ani.start();
    }

    public void closeAccordion() {
        // The close listener is attached only to this animator, so only a collapse ends in GONE.
        ValueAnimator ani = slideAnimator(viewGroupRef.get().getHeight(), 0);
        ani.addListener(closeAccordionListener);
        ani.start();
    }

    /** Before the parent's first layout its width is 0, so the width is left unbounded then. */
    private void measureAtParentWidth() {
        // The parent must be a View, because its width bounds the measurement.
        int width = ((View) viewGroupRef.get().getParent()).getWidth();
        viewGroupRef.get().measure(
                View.MeasureSpec.makeMeasureSpec(width, width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    private ValueAnimator slideAnimator(int start, int end) {
        ValueAnimator ani = ValueAnimator.ofInt(start, end);
        ani.addUpdateListener(animatorUpdateListener);
        return ani;
    }
}
