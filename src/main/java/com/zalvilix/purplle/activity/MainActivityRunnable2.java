/*
 * Wraps opening the onboarding form in a Runnable so it can be queued. When run, it gets the
 * MainActivity from the permission-result callback and opens the form on it.
 */
package com.zalvilix.purplle.activity;

public final class MainActivityRunnable2 implements Runnable {
    public final MainActivity.PermissionResultCallback activity;

    public MainActivityRunnable2(MainActivity.PermissionResultCallback activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = activity.getActivity();
        mainActivity.openOnboardingForm();
    }
}
