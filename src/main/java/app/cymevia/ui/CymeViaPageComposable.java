/*
 * Stores the arguments of a StealDealsWidgetKt.StealDealsWidget call and replays them with a
 * Composer when invoked. These are a CymeVia, an enabled flag, five content lambdas and a
 * page-change callback. The content lambdas go out in slot order content1 to content5. Because
 * they share one type, swapping two of them compiles unnoticed and changes which lambda fills
 * which slot.
 */
package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zalvilix.purplle.model.cymeVia.CymeVia;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CymeViaPageComposable implements Function2 {
    public final CymeVia deal;
    public final boolean enabled;
    public final Function2 content1;
    public final Function2 content2;
    public final Function2 content3;
    public final Function2 content4;
    public final Function2 content5;
    public final Function1 onPageChange;
    public final int flags;

    public CymeViaPageComposable(CymeVia deal, boolean enabled, Function2 content1, Function2 content2,
            Function2 content3, Function2 content4, Function2 content5, Function1 onPageChange, int flags) {
        this.deal = deal;
        this.enabled = enabled;
        this.content1 = content1;
        this.content2 = content2;
        this.content3 = content3;
        this.content4 = content4;
        this.content5 = content5;
        this.onPageChange = onPageChange;
        this.flags = flags;
    }

    @Override public Object invoke(Object p0, Object p1) {
        // p1 is unused, and the flags gain bit 0, so a stored 4 becomes 5.
        StealDealsWidgetKt.StealDealsWidget(this.deal, this.enabled, this.content1, this.content2, this.content3, this.content4, this.content5, this.onPageChange, (Composer)p0, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
