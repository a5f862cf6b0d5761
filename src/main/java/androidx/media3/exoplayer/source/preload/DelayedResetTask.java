package androidx.media3.exoplayer.source.preload;

import app.callbacks.DoubleClickListener;

/**
 * kind 0 stops a PreCacheHelper, and any non-zero kind resets a DoubleClickListener.
 */
public final class DelayedResetTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedResetTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        if (this.kind != 0) {
            DoubleClickListener dcl = (DoubleClickListener) this.target;
            try {
                // This blocks the running thread for 500 ms, so the task must not run on a thread
                // that cannot wait.
                Thread.sleep(500);
                dcl.started = false;
                dcl.clickCount = 0;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return;
        }
        // R8's merged form of PreCacheHelper's private stop body; stop() runs that body on the
        // helper's own thread.
        ((PreCacheHelper) this.target).stop();
    }
}
