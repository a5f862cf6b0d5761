/*
 * Sends the navigation event for the bank details listing screen through the view model's events
 * channel.
 */
package constants

import refund.ui.RefundNavigation

class EmitClearErrorLambda(private val viewModel: ReturnRefundViewModel) {

    suspend operator fun invoke() {
        viewModel.events.send(
            RefundNavigation.NavigateToBankDetailsListingScreen
        )
    }
}
