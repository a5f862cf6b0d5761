/*
 * Holds a coroutine scope and a tooltip state. Each time it is invoked, it launches a
 * ShowTooltipCoroutine for that state in that scope and returns Unit without waiting for it.
 */
package return_order.common;

import androidx.compose.material3.TooltipState;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TooltipLaunch implements Function0 {
    public final CoroutineScope scope;
    public final TooltipState tooltipState;

    public TooltipLaunch(CoroutineScope scope, TooltipState tooltipState) {
        this.scope = scope;
        this.tooltipState = tooltipState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Starts the coroutine that shows the tooltip in the given scope.
        ShowTooltipCoroutine showTooltip = new ShowTooltipCoroutine(this.tooltipState, null);
        // The empty context adds nothing to the scope's own, and DEFAULT schedules the coroutine
        // at once. The Job returned by launch is not kept, so repeated invocations start separate
        // coroutines.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, showTooltip);
        return Unit.INSTANCE;
    }
}
