/*
 * Listens to each frame of a ValueAnimator and moves the header to the frame's offset. It writes
 * to the AppBarLayout.Behavior, then asks the app bar to lay out again.
 */
package app.core.ui.listeners;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.AppBarLayout;
import com.zalvilix.purplle.activity.MagazineActivity;

/** Moves the magazine header to each animated offset (0 down to minus its scroll range). */
public final class HeaderAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final MagazineActivity activity;
    public final AppBarLayout.Behavior behavior;

    public HeaderAnimationListener(MagazineActivity activity, AppBarLayout.Behavior behavior) {
        this.activity = activity;
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be an Integer, as from ValueAnimator.ofInt; a float animator
        // would throw ClassCastException here.
        behavior.setTopAndBottomOffset((Integer) animation.getAnimatedValue());
        // Without a new layout pass, the offset set on the behavior doesn't show on screen.
        activity.appBar.requestLayout();
    }
}
