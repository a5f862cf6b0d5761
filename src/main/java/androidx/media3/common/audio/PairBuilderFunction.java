/*
 * A function that casts its input to a Pair and returns DefaultGainProvider.Builder.b applied to
 * it.
 */
package androidx.media3.common.audio;

import android.util.Pair;

public final class PairBuilderFunction implements base.Function5 {
    @Override // base.Function5
    public final Object apply(Object obj) {
        return DefaultGainProvider.Builder.b((Pair) obj);
    }
}
