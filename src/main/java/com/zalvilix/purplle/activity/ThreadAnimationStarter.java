/*
 * Task that starts the blink animation on the thread screen's beauty-assistant text view when it
 * is run, using the animation held by the activity.
 */
package com.zalvilix.purplle.activity;

public final class ThreadAnimationStarter implements Runnable {
    public final ThreadDetailActivity activity;

    public ThreadAnimationStarter(ThreadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ThreadDetailActivity activity = this.activity;
        activity.beautyAssistantText.startAnimation(activity.blinkAnimation);
    }
}
