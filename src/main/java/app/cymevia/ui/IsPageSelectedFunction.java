/*
 * Answers, at each call, whether all four conditions hold: page index is current, visibleState
 * holds true, enabled is false and selectedState holds false.
 */
package app.cymevia.ui;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class IsPageSelectedFunction implements Function0 {
    public final PagerState pagerState;
    public final int index;
    public final State visibleState;
    public final boolean enabled;
    public final MutableState selectedState;

    public IsPageSelectedFunction(PagerState pagerState, int index, State visibleState,
            boolean enabled, MutableState selectedState) {
        this.pagerState = pagerState;
        this.index = index;
        this.visibleState = visibleState;
        this.enabled = enabled;
        this.selectedState = selectedState;
    }

    @Override public Object invoke() {
        // For example, index 2 on current page 2 with visible true, enabled false and selected
        // false gives true, while selected true gives false. A null value in either state throws
        // NullPointerException on unboxing.
        return this.pagerState.getCurrentPage() == this.index &&
                ((Boolean)this.visibleState.getValue()).booleanValue() &&
                !this.enabled &&
                !((Boolean)this.selectedState.getValue()).booleanValue();
    }
}
