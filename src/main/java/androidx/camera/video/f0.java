/*
 * Forwards each Uri given to this Consumer to RecordingRecord.b; nothing is captured or kept
 * between calls.
 */
package androidx.camera.video;

import android.net.Uri;

import androidx.core.util.Consumer;

public final class f0 implements Consumer {
    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        Recorder.RecordingRecord.b((Uri) obj);
    }
}
