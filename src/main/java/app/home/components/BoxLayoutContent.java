/*
 * Replays one SimpleScrollableTabRow call. It stores every argument of that call, and when invoked
 * with a Composer it calls SimpleScrollableTabRow again with the same values. Only the first
 * invoke argument (the Composer) is read. The stored changed-flags are ORed with 1 and passed
 * through updateChangedFlags before each replay.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BoxLayoutContent implements Function2 {
    /**
     * Changed-flags bitmask from the original call; each replay sets bit 0 on it before handing it
     * to updateChangedFlags.
     */
    public final int $$changed;
    public final Function3 $content;
    public final long $containerColor;
    public final long $contentColor;
    public final Modifier $modifier;
    public final Function2 $scrollableSeparator;
    public final Function2 $selectionIndicator;
    public final int $startIndex;
    public final float $tabPadding;
    public final float $tabRowWidthMax;

    public BoxLayoutContent(int i, Modifier modifier, float f, long j, long j2, float f2, Function3 function3, Function2 function2, Function2 function22, int i2) {
        this.$startIndex = i;
        this.$modifier = modifier;
        this.$tabPadding = f;
        this.$containerColor = j;
        this.$contentColor = j2;
        this.$tabRowWidthMax = f2;
        this.$content = function3;
        this.$selectionIndicator = function2;
        this.$scrollableSeparator = function22;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        SimpleScrollableTabRowKt.SimpleScrollableTabRow(this.$startIndex, this.$modifier, this.$tabPadding, this.$containerColor, this.$contentColor, this.$tabRowWidthMax, this.$content, this.$selectionIndicator, this.$scrollableSeparator, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
