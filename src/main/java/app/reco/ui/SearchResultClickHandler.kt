/*
 * Acts as the add-to-cart callback for a search result item. Items whose stock status is not "1"
 * are ignored. Items whose id is already in the state's cart id list open the cart deeplink. All
 * others dispatch an AddToCart action carrying the item, widget view, widget position and item
 * index.
 */
package app.reco.ui

import app.search.ui.SearchAction
import app.search.ui.SearchUiState
import com.zalvilix.purplle.domain.models.WidgetView
import ui.model.RecoItemUi

/**
 * Handles search result item clicks including cart checks.
 */
class SearchResultClickHandler(
    private val viewState: SearchUiState,
    private val onNavigate: (String) -> Unit,
    private val onAction: (SearchAction) -> Unit,
    private val widgetView: WidgetView,
    private val position: Int
) : Function2<RecoItemUi, Int, Unit> {

    override fun invoke(item: RecoItemUi, index: Int) {
        if (item.stockStatus == "1") {
            // The cart check uses the state captured when the handler was created, so it reflects
            // the cart as of the last composition.
            if (viewState.cartItemId.contains(item.id)) {
                onNavigate("purplle.com://cart")
            } else {
                onAction(
                    SearchAction.AddToCart(
                        recoItemUi = item,
                        widgetView = widgetView,
                        featurePosition = position,
                        itemPosition = index
                    )
                )
            }
        }
    }
}
