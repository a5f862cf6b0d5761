package app.notification;

public final class ThreadTrackingRunnable implements Runnable {

    public final MainThreadDispatcher dispatcher;

    public final Runnable task;

    public ThreadTrackingRunnable(final MainThreadDispatcher dispatcher, final Runnable task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    public final void run() {
        // Records the pool thread's id so later runOnMainThread calls made from this same thread
        // run inline.
        dispatcher.mainThreadId = Thread.currentThread().getId();
        try {
            task.run();
        } catch (final Throwable t) {
            // The pool's Future is never read, so a rethrow would be dropped; log it instead.
            t.printStackTrace();
        }
    }
}
