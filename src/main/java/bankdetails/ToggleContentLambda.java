/*
 * Reruns RoundedCheckbox with the nine arguments captured from an earlier call, for recomposition
 * restarts.
 */
package bankdetails;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleContentLambda implements Function2 {
    public final boolean $checked;
    public final Function1 $onCheckedChange;

    public final Modifier $modifier;

    public final float $elevation;

    public final long $containerColor;

    public final float $horizontalPadding;

    public final float $verticalPadding;

    public final Painter $painter;

    public final long $tint;

    /**
     * The original call's changed flags; they get bit 0 set and are normalised on each rerun.
     */
    public final int changedFlags;

    /**
     * The default mask, telling which parameters take their default value; it is passed through
     * unchanged.
     */
    public final int defaultFlags;

    public ToggleContentLambda(boolean z, Function1 function1, Modifier modifier, float f, long j, float f2, float f3, Painter painter, long j2, int i, int i2) {
        this.$checked = z;
        this.$onCheckedChange = function1;
        this.$modifier = modifier;
        this.$elevation = f;
        this.$containerColor = j;
        this.$horizontalPadding = f2;
        this.$verticalPadding = f3;
        this.$painter = painter;
        this.$tint = j2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bridge for the untyped Function2 entry: it casts the Composer and the int and returns
        // Unit.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Arguments go in constructor order, with the default mask last after the composer and the
        // changed flags.
        RoundedCheckboxKt.RoundedCheckbox(this.$checked, this.$onCheckedChange, this.$modifier, this.$elevation, this.$containerColor, this.$horizontalPadding, this.$verticalPadding, this.$painter, this.$tint, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
    }
}
