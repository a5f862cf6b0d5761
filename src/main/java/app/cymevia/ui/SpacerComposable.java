/*
 * Replays QuickViewSkeleton.quickViewBottomNavSkeleton with a stored size, color and modifier,
 * casting p0 to the Composer and leaving p1 unread.
 */
package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerComposable implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final float size;
    public final int flags;

    public SpacerComposable(float size, int flags, long color, Modifier modifier) {
        this.modifier = modifier;
        this.color = color;
        this.size = size;
        this.flags = flags;
    }

    @Override public Object invoke(Object p0, Object p1) {
        // The callee's argument order is size, flags with bit 0 set, color, Composer, then
        // modifier.
        QuickViewSkeleton.quickViewBottomNavSkeleton(this.size, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.color, (Composer)p0, this.modifier);
        return Unit.INSTANCE;
    }
}
