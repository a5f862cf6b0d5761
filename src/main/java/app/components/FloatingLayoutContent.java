/*
 * Stores the arguments of one FloatingLayout call and replays it with the Composer given to
 * invoke, returning Unit and ignoring the second argument.
 */
package app.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatingLayoutContent implements Function2 {
    public final Modifier $dividerModifier;
    public final float $thickness;
    public final float $dashLength;
    public final float $gapLength;
    public final long $dashColor;
    public final int $$changed;
    public final int $$default;

    public FloatingLayoutContent(Modifier $dividerModifier, float $thickness, float $dashLength, float $gapLength, long $dashColor, int $$changed, int $$default) {
        this.$dividerModifier = $dividerModifier;
        this.$thickness = $thickness;
        this.$dashLength = $dashLength;
        this.$gapLength = $gapLength;
        this.$dashColor = $dashColor;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer $this$invoke = (Composer)object;
        // Only $$changed is rewritten: its lowest bit is set by ORing 1, and the result is passed
        // through updateChangedFlags. $$default goes to FloatingLayout exactly as it was captured,
        // and the field named $dividerModifier fills the modifier slot.
        FloatingLayoutKt.FloatingLayout(this.$dividerModifier, this.$thickness, this.$dashLength, this.$gapLength, this.$dashColor, $this$invoke, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
