/*
 * Espresso idling resource named GLOBAL that is idle while busyCount is zero;
 * ComponentCounter.decrement lowers that count and fires idleCallback.
 */
package app.di2;

import androidx.test.espresso.IdlingResource;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdlingResourceImpl implements IdlingResource {
    public final AtomicInteger busyCount;
    public final String resourceName;
    public volatile ResourceCallback idleCallback;

    public IdlingResourceImpl() {
        this.busyCount = new AtomicInteger(0);
        this.resourceName = "GLOBAL";
    }

    @Override
    public final String getName() {
        return resourceName;
    }

    @Override
    public final boolean isIdleNow() {
        return busyCount.get() == 0;
    }

    @Override
    public final void registerIdleTransitionCallback(ResourceCallback callback) {
        // A new registration replaces the previous callback; only one is kept.
        this.idleCallback = callback;
    }
}
