/*
 * Adapts DefaultGainProvider.b to the FadeProvider interface and passes both long arguments
 * through unchanged.
 */
package androidx.media3.common.audio;

public final class FadeGainDelegateB implements DefaultGainProvider.FadeProvider {
    @Override
    public final float getGainFactorAt(long j, long j2) {
        return DefaultGainProvider.b(j, j2);
    }
}
