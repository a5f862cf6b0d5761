/*
 * Sends an add-to-cart request for one recommendation item and hands each emitted result to
 * AddToCartResultCollector. collect suspends until the repository flow completes, so addToCart
 * returns only after every result has been handled.
 */
package app.cart

import language.LanguagePrefs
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
        val productId = item.id ?: ""
        val langCode = LanguagePrefs.getLanguageCode(viewModel.application)
        viewModel.resourceUseCase.repository.addToCart(productId, langCode)
            .collect(AddToCartResultCollector(viewModel, item, widget, widgetType, widgetName))
    }
}
