/*
 * Replays QuickViewSkeleton.quickViewProductSkeleton with a stored size, color and modifier when
 * Compose invokes it with a Composer as p0.
 */
package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleComposable implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final float size;
    public final int flags;

    public TitleComposable(float size, int flags, long color, Modifier modifier) {
        this.modifier = modifier;
        this.color = color;
        this.size = size;
        this.flags = flags;
    }

    @Override public Object invoke(Object p0, Object p1) {
        // Argument order is size, flags with bit 0 set, color, Composer, then modifier, the same
        // layout SpacerComposable uses for its skeleton call.
        QuickViewSkeleton.quickViewProductSkeleton(this.size, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.color, (Composer)p0, this.modifier);
        return Unit.INSTANCE;
    }
}
