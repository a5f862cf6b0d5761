package app.cymevia.ui

import com.zalvilix.purplle.presentation.screens.quickview.helper.QuickViewActions
import com.zalvilix.purplle.presentation.screens.quickview.helper.QuickViewActions.ProductSelected
import app.quickview.state.QuickViewUiState

class ProductClickHandler(private val callback: (QuickViewActions) -> Unit,
private val state: QuickViewUiState, private val index: Int)
    : (String) -> Unit {
    override fun invoke(productId: String) {
        // productIndex is one-based, so index 0 is reported as 1. The slab comes from the state
        // passed in at construction.
        callback(ProductSelected(state.currentTabIndex, productId, index + 1))
    }
}
