/*
 * Runnable whose type picks an action: 0 makes the ShopActivity schedule impression tracking with
 * true, and any other type clears the TaskScheduler's pendingTask.
 */
package com.zalvilix.purplle.activity;

import scheduling.TaskScheduler;

public final class ShopDialogRunnable implements Runnable {
    public final int type;
    public final Object target;

    public ShopDialogRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            default:
                TaskScheduler scheduler = (TaskScheduler) obj;
                scheduler.pendingTask = null;
                return;
            case 0:
                ShopActivity activity = (ShopActivity) obj;
                activity.scheduleImpressionTracking(true);
        }
    }
}
