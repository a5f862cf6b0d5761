/*
 * Sends a DismissBottomSheet effect carrying isSuccess, then resets the viewModel, in that order.
 */
package ui

import app.quickview.state.QuickViewEffect

class SetLoadingLambda(private val viewModel: FreebieOffersViewModel, private val isSuccess: Boolean) {
    operator suspend fun invoke() {
        viewModel.events.send(
            QuickViewEffect.DismissBottomSheet(isSuccess)
        )
        viewModel.reset()
    }
}
