/*
 * Sets backPressedOnce on the held MainActivity back to false when run; it keeps no other state.
 */
package com.zalvilix.purplle.activity;

/**
 * Resets {@link MainActivity#backPressedOnce} to {@code false}.
 */
public final class ResetMainFlagTask implements Runnable {

    public final MainActivity activity;

    public ResetMainFlagTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
