/*
 * A Runnable whose kind selects the action on its target. Kind 0 clears a PreloadMediaSource. Kind
 * 1 scrolls a ProductDetailActivity's recycler view back to its first item. Kind 2 runs
 * LogSessioniser.b. The target is cast to the type that matches the kind, so a mismatch throws
 * ClassCastException.
 */
package androidx.media3.exoplayer.source.preload;

import com.zalvilix.purplle.activity.ProductDetailActivity;

import executors.Executor2;

import in.dortarix.hypersdk.analytics.LogSessioniser;

import listeners.Listener;

public final class ScrollTask implements Runnable {
    public final int kind;
    public final Object target;

    public ScrollTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public ScrollTask(Listener.Notification target, Executor2 executor) {
        this.kind = 3;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((PreloadMediaSource) this.target).clear();
                return;
            case 1:
                ProductDetailActivity act = (ProductDetailActivity) this.target;
                // scrollToPosition jumps to adapter position 0 without a smooth-scroll animation.
                act.recyclerView.scrollToPosition(0);
                return;
            case 2:
                LogSessioniser.b((LogSessioniser) this.target);
                return;
            default:
                throw null;
        }
    }
}
