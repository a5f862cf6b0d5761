/*
 * A Runnable whose kind selects the call made on its target. Kind 0 runs PreloadMediaSource.b, and
 * kind 1 runs LogSessioniser.c. The target is cast to the type that matches the kind, so passing
 * the wrong object throws ClassCastException when the task runs.
 */
package androidx.media3.exoplayer.source.preload;

import executors.Callback;
import executors.Executor2;

import in.dortarix.hypersdk.analytics.LogSessioniser;

import listeners.Listener;

public final class PreloadTask implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The arguments come in the order target then kind, the reverse of the field order.
     */
    public PreloadTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public PreloadTask(Listener.CallbackNotification target, Executor2 executor, Callback callback) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PreloadMediaSource.b((PreloadMediaSource) this.target);
                return;
            case 1:
                LogSessioniser.c((LogSessioniser) this.target);
                return;
            default:
                throw null;
        }
    }
}
