/*
 * Function0 whose invoke returns the result of PullToRefreshKt.b().
 */
package androidx.compose.material3.pulltorefresh;

import kotlin.jvm.functions.Function0;

public final class k_2 implements Function0 {
    @Override
    public final Object invoke() {
        return PullToRefreshKt.b();
    }
}
