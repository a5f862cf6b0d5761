/*
 * Replays an animation on a cart row's text a limited number of times. A one-element array serves
 * as the counter and is shared with the code that starts the animation.
 */
package app.ui;

import android.view.animation.Animation;

public final class RepeatAnimationListener implements Animation.AnimationListener {
    public final int[] counter;
    public final CartAdapter.CartViewHolder holder;
    public final Animation[] animations;

    public RepeatAnimationListener(int[] counter, CartAdapter.CartViewHolder cartViewHolder, Animation[] animations) {
        this.counter = counter;
        this.holder = cartViewHolder;
        this.animations = animations;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int[] count = this.counter;
        int i = count[0];
        // Each end with the counter below 3 bumps it and restarts animations[0]. From 0 that gives
        // three restarts, taking the counter to 3, after which ends do nothing.
        if (i < 3) {
            count[0] = i + 1;
            this.holder.itemBinding.textFour.startAnimation(this.animations[0]);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
