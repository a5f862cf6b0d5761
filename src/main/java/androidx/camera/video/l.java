/*
 * Passes each VideoSpec.Builder it receives to Recorder.i; the Consumer keeps no state.
 */
package androidx.camera.video;

import androidx.core.util.Consumer;

public final class l implements Consumer {
    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        Recorder.i((VideoSpec.Builder) obj);
    }
}
