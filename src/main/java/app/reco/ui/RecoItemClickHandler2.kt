/*
 * Handles a tap on a reco item. In-stock items either open the cart or are added to it. Any other
 * item goes to onOtherClick.
 */
package app.reco.ui

import app.search.ui.SearchAction
import app.search.ui.SearchUiState
import com.zalvilix.purplle.domain.models.WidgetView
import ui.model.RecoItemUi

internal class RecoItemClickHandler2(
    private val cartState: SearchUiState,
    private val onCartLink: (String) -> Unit,
    private val onAddAction: (SearchAction.AddToCart) -> Unit,
    private val widgetView: WidgetView,
    private val position: Int,
    private val onOtherClick: (RecoItemUi) -> Unit,
) : (RecoItemUi, Int) -> Unit {
    override fun invoke(item: RecoItemUi, index: Int) {
        // Only the exact string "1" takes the cart path; null or any other value goes to
        // onOtherClick.
        if ("1" == item.stockStatus) {
            // When zn.o_2.I holds for the cart item id and this item's id, the cart link opens
            // instead of a second add.
            if (zn.o_2.I(cartState.cartItemId, item.id)) {
                onCartLink("shop.example://cart")
            } else {
                // The add action carries the widget view, the widget's row and the item's index
                // within the widget.
                onAddAction(
                    SearchAction.AddToCart(
                        item, widgetView, position, index
                    )
                )
            }
        } else {
            onOtherClick(item)
        }
    }
}
