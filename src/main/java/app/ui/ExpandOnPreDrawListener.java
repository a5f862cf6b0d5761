/*
 * Expands a view from zero height to its natural height the first time it is about to draw, while
 * a separate content view fades in and slides down into place. It detaches itself at the start, so
 * the expansion runs once per registration. If measuring yields no height, it shows the view
 * directly in its final state. Otherwise a ValueAnimator drives the height through
 * HeightAnimatorUpdateListener, and when that animator ends or is cancelled the height goes back
 * to WRAP_CONTENT and the hardware layer is dropped.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

public final class ExpandOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final View contentView;
    public final View view;

    public ExpandOnPreDrawListener(final View view, final View view2) {
        this.view = view;
        this.contentView = view2;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        final View view = this.view;
        // Removing the listener first matters because the height changes below cause further
        // layout and pre-draw passes, which would otherwise restart the expansion each time.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        // The width is fixed at the current width and the height is left unbounded, so the
        // measured height is the full height the content needs at that width.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int measuredHeight = view.getMeasuredHeight();
        // With a height of zero or less there is nothing to animate, so the view is put in its
        // finished state; returning true lets this frame draw.
        if (measuredHeight <= 0) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(1.0f);
            view.setTranslationY(0.0f);
            return true;
        }
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The height drops to 0 before the view becomes visible, so no frame shows it at full size
        // before the animation starts.
        layoutParams.height = 0;
        view.setLayoutParams(layoutParams);
        final View view2 = this.contentView;
        view2.setAlpha(0.0f);
        // The content starts above its resting place by 35% of the target height and moves down to
        // 0; for example, a height of 200 px gives a start of -70 px.
        view2.setTranslationY((-measuredHeight) * 0.35f);
        view.setVisibility(View.VISIBLE);
        // The hardware layer lasts only while the height animates; both animator callbacks set it
        // back to LAYER_TYPE_NONE.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        final ValueAnimator ofInt = ValueAnimator.ofInt(0, measuredHeight);
        // The height runs for 800 ms and the content fade and slide for 550 ms, so the content
        // settles before the container has finished growing.
        ofInt.setDuration(800L);
        ofInt.setInterpolator(new DecelerateInterpolator(1.4f));
        ofInt.addUpdateListener(new HeightAnimatorUpdateListener(view));
        view2.animate().alpha(1.0f).translationY(0.0f).setDuration(550L).setInterpolator(new DecelerateInterpolator(1.4f)).start();
        ofInt.addListener(new AnimatorListenerAdapter() {
            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public final void onAnimationCancel(Animator animator) {
                final ViewGroup.LayoutParams layoutParams2 = ExpandOnPreDrawListener.this.view.getLayoutParams();
                // Returning to WRAP_CONTENT lets the view resize with later content instead of
                // keeping the last pixel height the animator set.
                layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ExpandOnPreDrawListener.this.view.setLayoutParams(layoutParams2);
                ExpandOnPreDrawListener.this.view.setLayerType(View.LAYER_TYPE_NONE, null);
            }

            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public final void onAnimationEnd(Animator animator) {
                final ViewGroup.LayoutParams layoutParams2 = ExpandOnPreDrawListener.this.view.getLayoutParams();
                // Cancelling an Animator also calls onAnimationEnd, so after a cancel this restore
                // runs twice with the same result.
                layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ExpandOnPreDrawListener.this.view.setLayoutParams(layoutParams2);
                ExpandOnPreDrawListener.this.view.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        });
        ofInt.start();
        return true;
    }
}
