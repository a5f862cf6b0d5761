/*
 * Static helper that calls onReadSucceeded(false) on the given UploadDataSink.
 */
package androidx.compose.foundation.text.input.internal;

import android.net.http.UploadDataSink;

public final class s1_2 {
    public static void finishRead(UploadDataSink uploadDataSink) {
        uploadDataSink.onReadSucceeded(false);
    }
}
