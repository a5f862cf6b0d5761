/*
 * Replays ScrollableTabRowDefaults.Divider with a stored size, color and modifier for the Composer
 * passed as the first invoke argument.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizedSpacerContent implements Function2 {
    public final ScrollableTabRowDefaults $ScrollableTabRowDefaults;
    public final long $color;
    public final int $large;
    public final Modifier $modifier;
    public final float $size;

    public SizedSpacerContent(ScrollableTabRowDefaults scrollableTabRowDefaults, Modifier modifier, float f, long j, int i) {
        this.$ScrollableTabRowDefaults = scrollableTabRowDefaults;
        this.$modifier = modifier;
        this.$size = f;
        this.$color = j;
        this.$large = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The arguments go in the order size, flags, color, composer, modifier; the int field
        // named large serves as the changed-flags mask and gets bit 0 set before
        // updateChangedFlags.
        this.$ScrollableTabRowDefaults.Divider(this.$size, RecomposeScopeImplKt.updateChangedFlags(this.$large | 1), this.$color, composer, this.$modifier);
        return Unit.INSTANCE;
    }
}
