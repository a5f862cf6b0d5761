/*
 * Defers one of two calls on the single object b: tag 0 hands it to Recorder.c as an Encoder, and
 * every other tag passes it to LegacyPlayerControlView.a.
 */
package androidx.camera.video;

import androidx.camera.video.internal.encoder.Encoder;
import androidx.media3.ui.LegacyPlayerControlView;

public final class u_2 implements Runnable {
    // Selects which action run() performs.
    public final int a;
    public final Object b;

    /**
     * A tag that does not match the object's type fails only when run() casts b.
     */
    public u_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.a;
        Object obj = this.b;
        switch (i) {
            case 0:
                Recorder.c((Encoder) obj);
                return;
            default:
                LegacyPlayerControlView.a((LegacyPlayerControlView) obj);
                return;
        }
    }
}
