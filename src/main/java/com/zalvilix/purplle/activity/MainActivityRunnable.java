/*
 * Runnable that, when run, opens the onboarding form on the MainActivity held since construction,
 * so the call can be deferred to whenever the runnable is executed.
 */
package com.zalvilix.purplle.activity;

public final class MainActivityRunnable implements Runnable {
    public final MainActivity mainActivity;

    public MainActivityRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        boolean z = MainActivity.Companion.getShouldHandleDeeplink();
        mainActivity.openOnboardingForm();
    }
}
