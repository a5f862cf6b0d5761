/*
 * Hides the thread detail activity's beauty assistant text once an attached animation ends; the
 * start and repeat callbacks do nothing.
 */
package com.zalvilix.purplle.activity;

import android.view.View;
import android.view.animation.Animation;

public final class AnimationHideListener implements Animation.AnimationListener {
    private final ThreadDetailActivity activity;

    public AnimationHideListener(ThreadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the view's layout space, unlike GONE, so surrounding views do not shift
        // when the text disappears.
        activity.beautyAssistantText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
