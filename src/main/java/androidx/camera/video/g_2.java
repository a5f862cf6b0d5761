/*
 * One Runnable class shared by three unrelated deferred calls: the tag a picks which static helper
 * run() invokes, and b and c carry that helper's two arguments, cast to the types the branch
 * expects.
 */
package androidx.camera.video;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.google.common.util.concurrent.y_2;

public final class g_2 implements Runnable {
    // Selects which action run() performs.
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * The caller must pair the tag with objects of matching types; a mismatch shows up only as a
     * ClassCastException inside run().
     */
    public g_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                Recorder.g((Recorder) this.b, (VideoOutput.SourceState) this.c);
                return;
            case 1:
                Util.b((com.google.common.util.concurrent.f0) this.b, (y_2) this.c);
                return;
            // Every tag other than 0 or 1 lands here, so an unexpected value still reaches the
            // audio event helper.
            default:
                AudioRendererEventListener.EventDispatcher.g((AudioRendererEventListener.EventDispatcher) this.b,
                        (Exception) this.c);
                return;
        }
    }
}
