/*
 * Applies each animated integer as the swiped row's height, driving the collapse that
 * SwipeDismissTouchListener.finishPendingDismiss starts.
 */
package app.notification;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.LayoutParams     layoutParams;
    public final SwipeDismissTouchListener.PendingDismiss     pendingDismiss;


    public HeightUpdateListener(
            ViewGroup.LayoutParams layoutParams,
            SwipeDismissTouchListener.PendingDismiss pendingDismiss) {
        this.layoutParams = layoutParams;
        this.pendingDismiss = pendingDismiss;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
        // Setting the params again is what requests a new layout with the changed height.
        pendingDismiss.item.parent.setLayoutParams(layoutParams);
    }
}
