/*
 * Stores the arguments of one VerticalDashedDivider call and replays that call with the Composer
 * passed to invoke, ignoring the second invoke argument and returning Unit.
 */
package app.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatParamsContent implements Function2 {
    public final float $thickness;
    public final float $dashLength;
    public final float $gapLength;
    public final long $dashColor;
    public final int $$changed;
    public final Modifier $dividerModifier;

    /**
     * The constructor takes $$changed before $dashColor, in an order unlike the field list, so
     * callers must match this parameter order exactly.
     */
    public FloatParamsContent(float $thickness, float $dashLength, float $gapLength, int $$changed, long $dashColor, Modifier $dividerModifier) {
        this.$dividerModifier = $dividerModifier;
        this.$thickness = $thickness;
        this.$dashLength = $dashLength;
        this.$gapLength = $gapLength;
        this.$dashColor = $dashColor;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer $this$invoke = (Composer)object;
        // Arguments follow the callee's own order: the flags with bit 0 set and the color come
        // ahead of the Composer, and the modifier comes last.
        VerticalDashedDividerKt.VerticalDashedDivider(this.$thickness, this.$dashLength, this.$gapLength, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$dashColor, $this$invoke, this.$dividerModifier);
        return Unit.INSTANCE;
    }
}
