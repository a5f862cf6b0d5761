/*
 * Reports whether the captured page is the pager's current page and the visibility state is true.
 */
package app.cymevia.ui;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class PagerCurrentPageCheck implements Function0 {
    public final int page;
    public final PagerState pagerState;
    public final State isVisibleState;

    public PagerCurrentPageCheck(int page, PagerState pagerState, State<Boolean> isVisibleState) {
        this.page = page;
        this.pagerState = pagerState;
        this.isVisibleState = isVisibleState;
    }

    @Override
    public Object invoke() {
        // The && short-circuits, so isVisibleState is read only when the page matches; for
        // example, page 2 against current page 3 returns false.
        return Boolean.valueOf(this.page == this.pagerState.getCurrentPage() && (Boolean) this.isVisibleState.getValue());
    }
}
