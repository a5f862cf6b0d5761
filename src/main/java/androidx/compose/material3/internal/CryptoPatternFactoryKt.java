/*
 * Builds a MediaCodec.CryptoInfo.Pattern with zero encrypted blocks and zero skipped blocks.
 */
package androidx.compose.material3.internal;

import android.media.MediaCodec;

public final class CryptoPatternFactoryKt {
    public static final MediaCodec.CryptoInfo.Pattern createZeroCryptoPattern() {
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }
}
