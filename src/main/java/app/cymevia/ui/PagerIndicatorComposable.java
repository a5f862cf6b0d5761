/*
 * Replays StealDealsHeaderKt.StealDealsHeader with a stored PagerState and label string when
 * invoked with a Composer as p0, ignoring p1. The PagerState is held by reference, so a replay
 * sees the pager's state at replay time, not at construction.
 */
package app.cymevia.ui;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PagerIndicatorComposable implements Function2 {
    public final PagerState pagerState;
    public final String label;
    public final int flags;

    public PagerIndicatorComposable(PagerState pagerState, String label, int flags) {
        this.pagerState = pagerState;
        this.label = label;
        this.flags = flags;
    }

    @Override public Object invoke(Object p0, Object p1) {
        StealDealsHeaderKt.StealDealsHeader(this.pagerState, this.label, (Composer)p0, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
