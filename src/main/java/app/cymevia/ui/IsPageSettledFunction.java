/*
 * Reports whether the pager sits within one hundredth of a page of its current page; an offset of
 * -0.005 gives true and 0.02 gives false.
 */
package app.cymevia.ui;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

public final class IsPageSettledFunction implements Function0 {
    public final PagerState pagerState;

    public IsPageSettledFunction(PagerState pagerState) {
        this.pagerState = pagerState;
    }

    @Override public Object invoke() {
        return Math.abs(this.pagerState.getCurrentPageOffsetFraction()) < 0.01f;
    }
}
