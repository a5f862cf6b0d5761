/*
 * Holds one process-wide idling resource, created in the static initializer, and releases pending
 * work on it; a count reaching exactly zero notifies the registered idle callback.
 */
package app.di2;

public final class ComponentCounter {

    public static final IdlingResourceImpl instance;

    // Marks one pending operation as finished and reports the transition to idle.
    public static void decrement() {
        IdlingResourceImpl idlingResource = instance;
        int remainingTokens = idlingResource.busyCount.decrementAndGet();
        if (remainingTokens == 0 && idlingResource.idleCallback != null) {
            idlingResource.idleCallback.onTransitionToIdle();
        }

        // Starting from 0, a call leaves -1 and then throws.
        if (remainingTokens < 0) {
            throw new IllegalArgumentException("Counter has been corrupted!");
        }
    }

    static {
        instance = new IdlingResourceImpl();
    }
}
