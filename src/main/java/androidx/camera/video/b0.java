/*
 * Binds a MediaStore output options and a Context so that each Uri handed to accept is forwarded,
 * together with both, to RecordingRecord.f.
 */
package androidx.camera.video;

import android.content.Context;
import android.net.Uri;

import androidx.core.util.Consumer;

public final class b0 implements Consumer {
    public final MediaStoreOutputOptions a;
    public final Context b;

    public b0(Context context, MediaStoreOutputOptions mediaStoreOutputOptions) {
        this.a = mediaStoreOutputOptions;
        this.b = context;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        // An argument that is not a Uri throws ClassCastException here.
        Recorder.RecordingRecord.f(this.a, this.b, (Uri) obj);
    }
}
