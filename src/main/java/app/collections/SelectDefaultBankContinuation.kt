/*
 * Sends an OpenEditBankDetails effect with the clicked bank details. The event must be
 * OnEditBankDetailsClick, because the cast throws for any other event.
 */
package app.collections

import bankdetails.ui.BankDetailsEffect
import bankdetails.ui.BankDetailsEvent

internal class SelectDefaultBankContinuation(
    private val viewModel: ReturnJourneyViewModel,
    private val event: BankDetailsEvent,
) {
    suspend fun run() {
        viewModel.eventChannel.send(
            BankDetailsEffect.OpenEditBankDetails((event as BankDetailsEvent.OnEditBankDetailsClick).bankDetails)
        )
    }
}
