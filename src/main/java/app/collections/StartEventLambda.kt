/*
 * Sends OpenAddBankDetails on the view model's event channel, suspending until a collector
 * receives it.
 */
package app.collections

import bankdetails.ui.BankDetailsEffect
import kotlinx.coroutines.CoroutineScope

internal class StartEventLambda(val viewModel: ReturnJourneyViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.send(BankDetailsEffect.OpenAddBankDetails)
    }
}
