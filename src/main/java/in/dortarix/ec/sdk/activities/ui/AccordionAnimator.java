/*
 * Ties an AccordionAnimation to an AccordionElement, which supplies the root view and receives the
 * finished animator. The constructor passes the element's root view to the base class, installs
 * this class's update and close listeners, and then registers itself with the element. The element
 * can then expand, resize or collapse itself through the inherited animation calls. The overridden
 * methods delegate straight to the base class.
 */
package in.dortarix.ec.sdk.activities.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class AccordionAnimator extends AccordionAnimation {
    /**
     * This private field shadows the base field of the same name; the base class only ever sees it
     * through the setter below. Field initializers run before the constructor body, so it is
     * non-null when passed on.
     */
    private Animator.AnimatorListener closeAccordionListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            // Animation Starts.
        }

        @Override
        public void onAnimationEnd(Animator animator) {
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
    /**
     * Writes each animated integer as the view's layout height, in the same way as the base class
     * default.
     */
    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            int value = (Integer) valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = viewGroupRef.get().getLayoutParams();
            layoutParams.height = value;
            viewGroupRef.get().setLayoutParams(layoutParams);
        }
    };

    public AccordionAnimator(AccordionElement element) {
        super(element.getRootView());
        // Both listeners are replaced before any animator exists, so every animator created later
        // uses them.
        super.setAnimatorUpdateListener(animatorUpdateListener);
        super.setCloseAccordionListener(closeAccordionListener);
        // Registration comes last, so the element receives an animator whose listeners are already
        // set.
        element.setAccordionAnimator(this);
    }

    @Override
    public void openAccordion() {
        super.openAccordion();
    }

    @Override
    public void adjustAccordion() {
        super.adjustAccordion();
    }

    @Override
    public void closeAccordion() {
        super.closeAccordion();
    }

    /**
     * Classes implementing this interface can contain accordion type views.
     */
    public interface AccordionElement {
        /**
         * Returns the root {@link android.view.ViewGroup} of the accordion.
         */
        ViewGroup getRootView();

        /**
         * To link an {@code AccordionAnimator} with this {@code AccordionElement}.
         */
        void setAccordionAnimator(AccordionAnimator animator);
    }
}
