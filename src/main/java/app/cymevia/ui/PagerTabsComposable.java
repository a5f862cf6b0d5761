/*
 * Stores a PagerState, a tab list, a selected index, an enabled flag and five tab lambdas. It
 * replays CymeViaCarouselKt.StealDealsCarousel with them plus the Composer from p0. The lambdas go
 * out in order tab0 to tab4. The tabs list is held by reference, so changes made to it between
 * construction and replay show up in the replay.
 */
package app.cymevia.ui;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PagerTabsComposable implements Function2 {
    public final PagerState pagerState;
    public final List tabs;
    public final int selectedIndex;
    public final boolean enabled;
    public final Function2 tab0;
    public final Function2 tab1;
    public final Function2 tab2;
    public final Function2 tab3;
    public final Function2 tab4;
    public final int flags;

    public PagerTabsComposable(PagerState pagerState, List tabs, int selectedIndex, boolean enabled,
            Function2 tab0, Function2 tab1, Function2 tab2, Function2 tab3, Function2 tab4, int flags) {
        this.pagerState = pagerState;
        this.tabs = tabs;
        this.selectedIndex = selectedIndex;
        this.enabled = enabled;
        this.tab0 = tab0;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tab4 = tab4;
        this.flags = flags;
    }

    @Override public Object invoke(Object p0, Object p1) {
        // Flags get bit 0 before updateChangedFlags, and p1 is not read.
        CymeViaCarouselKt.StealDealsCarousel(this.pagerState, this.tabs, this.selectedIndex, this.enabled, this.tab0, this.tab1, this.tab2, this.tab3, this.tab4, (Composer)p0, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
