/*
 * Draws a zero-based rank as a one-based number with an ordinal suffix, followed by the words free
 * gift, in two Text calls that share one color. As a content lambda it reads the Composer from p0
 * and the changed mask from p1. It draws only when the Composer says the body must run, and
 * otherwise skips to the group end.
 */
package app.cymevia.ui;

import androidx.compose.material3.MaterialTheme;
import app.compose.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import theme.TypeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FreeGiftRankComposable implements Function2 {
    public final int rank;
    public final long color;

    public FreeGiftRankComposable(int rank, long color) {
        this.rank = rank;
        this.color = color;
    }

    @Override public Object invoke(Object p0, Object p1) {
        Composer c = (Composer)p0;
        int changed = (Integer)p1;
        // Passes whether the low two bits of changed differ from 2, plus bit 0. For changed 2 both
        // are false, and the Composer may skip the body.
        if (c.shouldExecute((changed & 3) != 2, changed & 1)) {
            boolean traceInProgress = ComposerKt.isTraceInProgress();
            if (traceInProgress) {
                ComposerKt.traceEventStart(1561232206, changed, -1, "com.zalvilix.purplle.compose.views.stealDeals.CurvedTab.<anonymous>.<anonymous>.<anonymous> (CurvedTab.kt:79)");
            }
            // Ordinal suffix for the 1-based rank
            String rankStr = androidx.core.content.SuffixedNumber.text(this.rank + 1, this.rank == 0 ? "st" : this.rank == 1 ? "nd" : this.rank == 2 ? "rd" : "th");
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int stable = MaterialTheme.$stable;
            TextStyle boldStyle = TypeKt.getBold(materialTheme, c, stable).label;
            long color2 = this.color;
            // For rank 1 the text gets the number 2 with suffix nd. Ranks 0 to 2 take st, nd and
            // rd, and every higher rank takes th, so rank 3 gives 4 with th.
            TextKt.Text_Nvy7gAk(rankStr, null, this.color, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, boldStyle, c, 0, 24576, 114682);
            TextKt.Text_Nvy7gAk("free gift", null, color2, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, TypeKt.getMedium(materialTheme, c, stable).caption, c, 6, 24576, 114682);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
