/*
 * Listens for an animation on an image view to end and then starts the first animation of a shared
 * array on that same view.
 */
package app.ui;

import android.view.animation.Animation;
import android.widget.ImageView;

public final class AnimationChainListener implements Animation.AnimationListener {
    public final ImageView imageView;
    public final Animation[] animations;

    public AnimationChainListener(ImageView imageView, Animation[] animations) {
        super();
        this.imageView = imageView;
        this.animations = animations;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Only index 0 is used; if that entry is the animation carrying this listener, the view
        // replays it without end.
        imageView.startAnimation(animations[0]);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
