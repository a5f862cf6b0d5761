/*
 * When a preceding animation ends, this listener makes the view visible and waits 3000 ms. It then
 * animates the view's alpha to 1 over 2000 ms and finally sets it back to GONE.
 */
package com.zalvilix.purplle.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewFadeInListener extends AnimatorListenerAdapter {

    public final View view;

    public ViewFadeInListener(View view) {
        this.view = view;
    }
    @Override
    public final void onAnimationEnd(Animator animator) {
        view.setVisibility(View.VISIBLE);
        view.animate().setStartDelay(3000).alpha(1f).setDuration(2000l).setListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                view.setVisibility(View.GONE);
            }
        });
    }
}
