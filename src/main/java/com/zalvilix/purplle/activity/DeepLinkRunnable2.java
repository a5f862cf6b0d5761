/*
 * Runnable that, when run, calls handleInitialDeepLink on the DeepLinkActivity it was built with,
 * so the deep-link handling can be deferred to whenever the runnable is executed.
 */
package com.zalvilix.purplle.activity;

public final class DeepLinkRunnable2 implements Runnable {
    public final DeepLinkActivity deepLinkActivity;

    public DeepLinkRunnable2(DeepLinkActivity deepLinkActivity) {
        this.deepLinkActivity = deepLinkActivity;
    }

    @Override
    public final void run() {
        int i = DeepLinkActivity.DEFAULT_VALUE;
        deepLinkActivity.handleInitialDeepLink();
    }
}
