/*
 * Ties a view's visibility to an animation. The target appears when the animation starts and is
 * hidden once it ends, so it is on screen only while animating; repeats change nothing.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

public final class ToggleVisibilityListener implements Animation.AnimationListener {

    public final View target;

    public ToggleVisibilityListener(TextView target) {
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        target.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        target.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // no-op
    }
}
