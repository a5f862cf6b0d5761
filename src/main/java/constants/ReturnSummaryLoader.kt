package constants

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the return summary of the view model: launched once when the state is first collected,
 * and again on retry.
 */
class ReturnSummaryLoader(private val viewModel: ReturnRefundViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadSummary()
}
