package return_order.common

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Shows the tooltip; TooltipLaunch starts it in its scope. The completion is the launch's own, so
 * the one given here (null from TooltipLaunch) is not kept.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ShowTooltipCoroutine(
    private val tooltipState: TooltipState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tooltipState.show()
    }
}
