/*
 * Defers one of two single-argument static calls: tag 0 passes b to Recorder.f as a Recorder, and
 * any other tag passes it to ZipStreamHandler.handle as a ZipInputStream.
 */
package androidx.camera.video;

import java.util.zip.ZipInputStream;

import archive.ZipStreamHandler;

public final class n_2 implements Runnable {
    // Selects which action run() performs.
    public final int a;
    public final Object b;

    public n_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.a;
        Object obj = this.b;
        switch (i) {
            case 0:
                Recorder.f((Recorder) obj);
                return;
            // Not only tag 1: every nonzero tag lands here.
            default:
                ZipStreamHandler.handle((ZipInputStream) obj);
                return;
        }
    }
}
