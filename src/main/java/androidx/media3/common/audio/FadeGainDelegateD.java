/*
 * Adapts DefaultGainProvider.d to the FadeProvider interface, forwarding both long arguments in
 * the same order and returning its float gain.
 */
package androidx.media3.common.audio;

public final class FadeGainDelegateD implements DefaultGainProvider.FadeProvider {
    @Override // androidx.media3.common.audio.DefaultGainProvider.FadeProvider
    public final float getGainFactorAt(long j, long j2) {
        return DefaultGainProvider.d(j, j2);
    }
}
