package return_order.common;

import androidx.compose.material3.TooltipState;

import hq.i_2;
import hq.l0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click action for the tooltip; scope and tooltipState are fixed at creation, so a different state
 * needs a new instance.
 */
public final class TooltipLaunch implements Function0 {
    public final l0_2 scope;
    public final TooltipState tooltipState;

    public TooltipLaunch(l0_2 scope, TooltipState tooltipState) {
        this.scope = scope;
        this.tooltipState = tooltipState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Starts the coroutine that shows the tooltip in the given scope.
        ShowTooltipCoroutine showTooltip = new ShowTooltipCoroutine(this.tooltipState, null);
        i_2.c(this.scope, null, null, showTooltip, 3);
        return Unit.INSTANCE;
    }
}
