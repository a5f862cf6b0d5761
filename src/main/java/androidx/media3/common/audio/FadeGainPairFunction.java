/*
 * A base.Function5 that keeps a start time, an end time and a fade provider fixed. It hands each
 * Pair it receives, together with those three values, to DefaultGainProvider.Builder.a.
 */
package androidx.media3.common.audio;

import android.util.Pair;

public final class FadeGainPairFunction implements base.Function5 {
    public final long startTimeUs;
    public final DefaultGainProvider.FadeProvider fadeProvider;
    public final long endTimeUs;

    public FadeGainPairFunction(long j, long j2, DefaultGainProvider.FadeProvider fadeProvider) {
        this.startTimeUs = j;
        this.fadeProvider = fadeProvider;
        this.endTimeUs = j2;
    }

    @Override // base.Function5
    public final Object apply(Object obj) {
        // The call order is start, provider, end, which differs from the constructor order of
        // start, end, provider. Input that is not a Pair throws ClassCastException.
        return DefaultGainProvider.Builder.a(this.startTimeUs, this.fadeProvider, this.endTimeUs, (Pair) obj);
    }
}
