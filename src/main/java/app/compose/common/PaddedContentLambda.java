/*
 * Keeps the modifier, the four padding values and the content of one PaddingLayoutKt.PaddingLayout
 * call so the call can be repeated with the Composer passed to invoke.
 */
package app.compose.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaddedContentLambda implements Function2 {
    public final Modifier $modifier;
    /**
     * The four floats stay in start, top, end, bottom order, which is the order PaddingLayout
     * receives them in.
     */
    public final float $start;
    public final float $top;
    public final float $end;
    public final float $bottom;
    public final Function2<Composer, Integer, Unit> $content;
    public final int $$changed;

    public PaddedContentLambda(Modifier modifier, float start, float top, float end, float bottom, Function2 content, int changed) {
        this.$modifier = modifier;
        this.$start = start;
        this.$top = top;
        this.$end = end;
        this.$bottom = bottom;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $force) {
        // Bit 0 is set before updateChangedFlags, so the repeated call is flagged as forced.
        PaddingLayoutKt.PaddingLayout(this.$modifier, this.$start, this.$top, this.$end, this.$bottom, this.$content, (Composer) $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
