/*
 * Replays QuickViewProductTagKt.QuickViewProductTagItem with one stored string and the Composer
 * from p0. It passes the stored flags with bit 0 set through updateChangedFlags, and p1 is never
 * read.
 */
package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextComposable implements Function2 {
    public final String str;
    public final int flags;

    public TextComposable(String str, int flags) {
        this.str = str;
        this.flags = flags;
    }

    @Override public Object invoke(Object p0, Object p1) {
        QuickViewProductTagKt.QuickViewProductTagItem(this.str, (Composer)p0, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
