/*
 * Calls ReturnStepper again with the captured modifier, item list, count, the long values colorA
 * and colorB, and the width and height floats, for the given Composer, returning Unit.
 */
package return_order.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeightedListContent implements Function2 {
    public final Modifier $modifier;
    public final List $items;
    public final int $count;
    public final long $colorA;
    public final long $colorB;
    public final float $width;
    public final float $height;
    public final int $$changed;

    public WeightedListContent(Modifier modifier, List items, int count, long colorA, long colorB, float width, float height, int changed) {
        this.$modifier = modifier;
        this.$items = items;
        this.$count = count;
        this.$colorA = colorA;
        this.$colorB = colorB;
        this.$width = width;
        this.$height = height;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is unboxed and ignored. The stored mask, with bit 0 forced on (2
        // becomes 3), goes through updateChangedFlags instead.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int count = this.$count;
        long colorA = this.$colorA;
        long colorB = this.$colorB;
        // The list reference is handed on as stored, and the final 0 is a fixed argument that is
        // not taken from any field.
        ReturnStepperKt.ReturnStepper(this.$modifier, this.$items, count, colorA, colorB, this.$width, this.$height, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
