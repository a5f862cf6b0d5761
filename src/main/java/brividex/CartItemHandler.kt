/*
 * Reacts to a tap on a recommended item only when its stockStatus is "1". An item already in
 * state.cartItemId opens the cart link. Any other in-stock item is sent as an AddToCart intent
 * that carries the widget, its feature position and the tapped index.
 */
package brividex

import app.brividex.BriviDexIntent
import app.brividex.BriviDexUiState
import com.zalvilix.purplle.domain.models.WidgetView
import ui.model.RecoItemUi

internal class CartItemHandler(
    private val state: BriviDexUiState,
    private val onCartNavigate: (String) -> Unit,
    private val onItemSelected: (BriviDexIntent.AddToCart?) -> Unit,
    private val widget: WidgetView,
    private val position: Int,
) : (RecoItemUi, Int) -> Unit {
    override fun invoke(recoItem: RecoItemUi, index: Int) {
        val idx = index

        // Any other stockStatus value ends the call without invoking either callback, so a tap on
        // such an item has no effect.
        if (recoItem.stockStatus == "1") {
            if (recoItem.id in state.cartItemId) {
                onCartNavigate( "shop.example://cart" )
            } else {
                onItemSelected(
                    BriviDexIntent.AddToCart(
                        recoItemUi = recoItem,
                        widgetView = widget,
                        featurePosition = position,
                        itemPosition = idx
                    )
                )
            }
        }
    }
}
