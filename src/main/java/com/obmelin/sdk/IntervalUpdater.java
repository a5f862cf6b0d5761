/*
 * Applies a new default refresh interval in seconds and, when that changes the effective interval,
 * reschedules instance.intervalUpdater on the instance handler.
 */
package com.obmelin.sdk;

public final class IntervalUpdater implements Runnable {
    public final ObmelinInstance instance;
    public final int interval;

    public IntervalUpdater(ObmelinInstance instance, int interval) {
        this.instance = instance;
        this.interval = interval;
    }

    @Override
    public final void run() {
        // The effective value is read before and after the write, because an override interval
        // takes precedence and then the write changes nothing.
        final int previousInterval = ObmelinSdk.instance.getInterval();
        instance.defaultConfig.interval = interval;
        final int newInterval = ObmelinSdk.instance.getInterval();
        if (instance.handler != null && newInterval != previousInterval) {
            // Re-schedule the signature update so that its next occurrence is
            // relative to the time that the previous signature was created.
            final long now = System.currentTimeMillis() / 1000;
            final long elapsed = now - instance.requestTimestamp;
            instance.handler.removeCallbacks(instance.intervalUpdater);
            // Example: newInterval 300 with a request 100 s old gives a 200000 ms delay; with a
            // request 400 s old the delay is 0 and it runs at once.
            instance.handler.postDelayed(instance.intervalUpdater,
                    Math.max(0, (newInterval - elapsed) * 1000));
        }
    }
}
