package com.zalvilix.purplle.activity;

/**
 * Runnable wrapper so a ShopActivity can post scheduleImpressionTracking(false) to run later.
 */
public final class ShopActivityResetTask implements Runnable {
    public final ShopActivity shopActivity;

    public ShopActivityResetTask(ShopActivity shopActivity) {
        this.shopActivity = shopActivity;
    }

    @Override
    public void run() {
        shopActivity.scheduleImpressionTracking(false);
    }
}
