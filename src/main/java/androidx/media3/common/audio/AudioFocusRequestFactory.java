/*
 * Wraps the AudioFocusRequest.Builder constructor and passes the focus gain argument straight
 * through.
 */
package androidx.media3.common.audio;

import android.media.AudioFocusRequest;

public final class AudioFocusRequestFactory {
    public static AudioFocusRequest.Builder newFocusRequestBuilder(int i) {
        return new AudioFocusRequest.Builder(i);
    }
}
