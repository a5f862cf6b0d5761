package com.zalvilix.purplle.activity;

/**
 * Passes the given {@code route} to {@link SplashActivity#launchRoute} when run.
 */
public final class AndroidBaseLaunchTask implements Runnable {

    public final SplashActivity activity;
    public final String route;

    public AndroidBaseLaunchTask(SplashActivity activity, String route) {
        this.activity = activity;
        this.route = route;
    }

    @Override
    public void run() {
        // The activity is passed as both the receiver and the first argument, and the last
        // argument is always true.
        activity.launchRoute(activity, route, true);
    }
}
