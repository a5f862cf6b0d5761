/*
 * Sends the navigation event for the add bank details screen through the view model's events
 * channel.
 */
package constants

import refund.ui.RefundNavigation

class EmitResetEventLambda(private val viewModel: ReturnRefundViewModel) {

    suspend operator fun invoke() {
        viewModel.events.send(
            RefundNavigation.NavigateToAddBankDetailsScreen
        )
    }
}
