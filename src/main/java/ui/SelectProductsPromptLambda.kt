/*
 * Shows a toast asking the user to choose products from every available offer.
 */
package ui

import app.quickview.state.QuickViewEffect

class SelectProductsPromptLambda(private val viewModel: FreebieOffersViewModel) {
    operator suspend fun invoke() {
        viewModel.events.send(QuickViewEffect.ShowToast("Please select products from all available offers"))
    }
}
