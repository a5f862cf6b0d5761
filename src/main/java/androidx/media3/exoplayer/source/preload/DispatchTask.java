/*
 * A Runnable whose kind selects the call made on its target. Kind 0 runs PreloadMediaSource.d, and
 * kind 1 runs LogSessioniser.f. The target is cast to the type that matches the kind, so a
 * mismatch throws ClassCastException when the task runs.
 */
package androidx.media3.exoplayer.source.preload;

import executors.Executor2;

import in.dortarix.hypersdk.analytics.LogSessioniser;

import listeners.Listener;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The arguments come in the order target then kind, the reverse of the field order.
     */
    public DispatchTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public DispatchTask(Listener.DeferredNotification target, Executor2 executor) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PreloadMediaSource.d((PreloadMediaSource) this.target);
                return;
            case 1:
                LogSessioniser.f((LogSessioniser) this.target);
                return;
            default:
                throw null;
        }
    }
}
