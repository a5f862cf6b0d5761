/*
 * Sends a recommended item to the cart and passes each emitted result to a fresh
 * AddToCartCollector until the flow ends; a null item id is sent as an empty string.
 */
package app.reco.ui

import com.zalvilix.purplle.domain.models.WidgetView
import language.LanguagePrefs
import ui.model.RecoItemUi

suspend fun addItemToCart(
    viewModel: HomeViewModel,
    item: RecoItemUi,
    widget: WidgetView?,
    moduleType: String?,
    entitiesToSkip: String?
) {
    val productId = item.id ?: ""
    viewModel.navigator.repository.addToCart(productId, LanguagePrefs.getLanguageCode(viewModel.application))
        .collect(
            AddToCartCollector(viewModel, item, widget, moduleType, entitiesToSkip))
}
