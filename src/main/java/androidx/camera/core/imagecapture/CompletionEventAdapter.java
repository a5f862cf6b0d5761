/*
 * Bridges two callback interfaces with one stored target whose type depends on the method called.
 * attachCompleter requires a RequestWithCallback and forwards it with the completer to
 * RequestWithCallback.b. invoke requires an AnalyticsListener.EventTime and passes it, with the
 * listener, to DefaultAnalyticsCollector.c0.
 */
package androidx.camera.core.imagecapture;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class CompletionEventAdapter implements CallbackToFutureAdapter.Resolver, ListenerSet.Event {
    public final Object target;

    public CompletionEventAdapter(Object obj) {
        this.target = obj;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return RequestWithCallback.b((RequestWithCallback) this.target, completer);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        DefaultAnalyticsCollector.c0((AnalyticsListener.EventTime) this.target, (AnalyticsListener) obj);
    }
}
