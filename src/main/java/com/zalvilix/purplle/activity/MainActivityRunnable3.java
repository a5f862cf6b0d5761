/*
 * When run, asks the activity behind a MainActivity permission-result callback to open its
 * onboarding form.
 */
package com.zalvilix.purplle.activity;

public final class MainActivityRunnable3 implements Runnable {
    public final MainActivity.PermissionResultCallback listener;

    public MainActivityRunnable3(MainActivity.PermissionResultCallback activity) {
        this.listener = activity;
    }

    @Override
    public void run() {
        this.listener.getActivity().openOnboardingForm();
    }
}
