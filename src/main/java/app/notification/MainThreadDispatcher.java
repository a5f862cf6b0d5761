/*
 * Runs tasks on a five-thread pool, or runs them inline when the caller's thread id equals
 * mainThreadId, which each pool task records as it starts.
 */
package app.notification;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainThreadDispatcher {

    public static MainThreadDispatcher instance;
    public final ExecutorService executor;
    public long mainThreadId = 0;

    public MainThreadDispatcher() {
        executor = Executors.newFixedThreadPool(5);
    }

    public final void runOnMainThread(Runnable runnable) {
        try {
            // mainThreadId starts at 0. A task that starts on pool thread 42 sets it to 42, so
            // runOnMainThread calls made from that thread run at once instead of being queued.
            if (Thread.currentThread().getId() == mainThreadId) {
                runnable.run();
            } else {
                executor.submit(new ThreadTrackingRunnable(MainThreadDispatcher.this, runnable));
            }
        } catch (Throwable t) {
            String error = t.toString();
        }
    }
}
