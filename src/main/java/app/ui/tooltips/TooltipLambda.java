/*
 * Keeps the tooltip state, the tooltip and anchor content slots, a shape and two packed colors so
 * SimpleTooltip can be invoked again with a new Composer. The second invoke argument is unboxed
 * only as a null check.
 */
package app.ui.tooltips;

import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TooltipLambda implements Function2 {
    public final TooltipState tooltipState;
    public final Function2 tooltip;
    public final Function2 content;
    public final Shape shape;
    /**
     * Both colors are kept as raw long values and forwarded unchanged.
     */
    public final long containerColor;
    public final long contentColor;
    public final int changedFlags;

    public TooltipLambda(TooltipState tooltipState, Function2 tooltip, Function2 content, Shape shape, long containerColor, long contentColor, int changedFlags) {
        this.tooltipState = tooltipState;
        this.tooltip = tooltip;
        this.content = content;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int flags = changedFlags;
        // The saved flags gain their lowest bit, so 0 becomes 1, before the runtime adjusts them.
        // A trailing 0 fills the last SimpleTooltip argument.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        SimpleTooltipKt.SimpleTooltip(tooltipState, tooltip, this.content, shape, containerColor, contentColor, composer, updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
