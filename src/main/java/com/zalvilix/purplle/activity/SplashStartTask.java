/*
 * Runnable that, when run, calls navigateAfterDelay on the splash activity given to its
 * constructor.
 */
package com.zalvilix.purplle.activity;

public final class SplashStartTask implements Runnable {

    public final SplashActivity activity;

    public SplashStartTask(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() {
        activity.navigateAfterDelay();
    }
}
