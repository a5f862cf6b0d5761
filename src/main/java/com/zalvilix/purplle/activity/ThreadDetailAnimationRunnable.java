/*
 * Slides the beauty assistant text in on ThreadDetailActivity and prepares the blink animation for
 * a later step.
 */
package com.zalvilix.purplle.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalvilix.purplle.R;

public final class ThreadDetailAnimationRunnable implements Runnable {
    public final ThreadDetailActivity activity;

    public ThreadDetailAnimationRunnable(ThreadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Animation slideLeftAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.layout_slide_left);
        activity.blinkAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_left_to_right);
        activity.beautyAssistantText.startAnimation(slideLeftAnim);
        activity.beautyAssistantText.setVisibility(View.VISIBLE);
        // The blink animation is loaded and given its hide listener here but is not started. A
        // ThreadAnimationStarter is posted on the main looper to run after 3000 ms.
        activity.blinkAnimation.setAnimationListener(new AnimationHideListener(activity));

        new Handler(Looper.getMainLooper()).postDelayed(new ThreadAnimationStarter(activity), 3000);
    }
}
