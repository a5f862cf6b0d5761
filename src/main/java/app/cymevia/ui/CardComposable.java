/*
 * Stores the five arguments of a CymeViaSubtitleKt.CustomProgressBar call so Compose can replay
 * that call later through this Function2. invoke casts p0 to the Composer and ignores p1. It
 * passes the saved flags with bit 0 set through updateChangedFlags, which marks the replay as
 * forced.
 */
package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CardComposable implements Function2 {
    public final float elevation;
    public final Modifier modifier;
    public final long color;
    public final long contentColor;
    public final int flags;

    public CardComposable(float elevation, Modifier modifier, long color, long contentColor, int flags) {
        this.elevation = elevation;
        this.modifier = modifier;
        this.color = color;
        this.contentColor = contentColor;
        this.flags = flags;
    }

    @Override public Object invoke(Object p0, Object p1) {
        CymeViaSubtitleKt.CustomProgressBar(this.elevation, this.modifier, this.color, this.contentColor, (Composer)p0, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
