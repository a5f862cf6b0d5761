package app.cart

import app.helpers.getSessionKey
import com.zalvilix.purplle.domain.models.WidgetView
import ui.model.RecoItemUi

class AddToCartFlowCollector(
    private val viewModel: HomeViewModel,
    private val item: RecoItemUi,
    private val widget: WidgetView,
    private val widgetType: String,
    private val widgetName: String
) {
    suspend fun addToCart() {
        // A null id is still sent, as an empty string.
        val productId = item.id ?: ""
        val sessionKey = getSessionKey(viewModel.application)
        // Suspends until the add-item flow completes; AddToCartResultCollector handles each
        // emission.
        viewModel.addToCartUseCase.repository.addItem(productId, sessionKey)
            .collect(AddToCartResultCollector(viewModel, item, widget, widgetType, widgetName))
    }
}
