/*
 * Turns a product-id callback into a ProductSelected event carrying the current tab index and a
 * one-based position, so stored index 0 becomes 1.
 */
package app.cymevia.ui

import app.quickview.state.QuickViewEvent
import app.quickview.state.QuickViewEvent.ProductSelected
import app.quickview.state.QuickViewUiState

class ProductClickHandler(private val callback: (QuickViewEvent) -> Unit,
private val state: QuickViewUiState, private val index: Int)
    : (String) -> Unit {
    override fun invoke(productId: String) {
        callback(ProductSelected(state.currentTabIndex, productId, index + 1))
    }
}
