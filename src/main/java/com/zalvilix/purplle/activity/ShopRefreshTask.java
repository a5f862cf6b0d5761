/*
 * Calls ShopActivity.scheduleImpressionTracking with true each time it runs; it holds only the
 * activity reference.
 */
package com.zalvilix.purplle.activity;

/**
 * Calls {@link ShopActivity#scheduleImpressionTracking(boolean)} with {@code true}.
 */
public final class ShopRefreshTask implements Runnable {

    public final ShopActivity activity;

    public ShopRefreshTask(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scheduleImpressionTracking(true);
    }
}
