/*
 * Supplies one of two values depending on a mode chosen at construction. Mode 0 treats the source
 * as a pager state and returns its current page boxed. Any other mode treats the source as a
 * list-producing function and returns its result.
 */
package app.compose.layout;

import androidx.compose.foundation.pager.PagerState;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class PagerPageOrListSupplier implements Function0 {
    public final int mode;
    public final Object source;

    /**
     * The source must match the mode: a PagerState for 0, a Function0 returning a List otherwise.
     * A mismatch fails with ClassCastException.
     */
    public PagerPageOrListSupplier(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Every non-zero mode, negative values included, takes the list path.
        switch (mode) {
            case 0:
                return ((PagerState) source).getCurrentPage();
            default:
                try {
                    // Lets javac accept catching the checked exception the Kotlin loader may throw.
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    return (List) ((Function0) source).invoke();
                } catch (SSLPeerUnverifiedException e) {
                    // An unverified TLS peer yields an empty list instead of propagating, so
                    // callers always get a list on that failure.
                    return EmptyList.INSTANCE;
                }
        }
    }
}
