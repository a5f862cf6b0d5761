/*
 * Decides what a tap on a recommended item does. In-stock items either navigate or raise an
 * add-to-cart intent, and every other item is handed to onOtherAction.
 */
package brividex

import app.brividex.BriviDexIntent
import app.brividex.BriviDexUiState
import com.zalvilix.purplle.domain.models.WidgetView
import ui.model.RecoItemUi

class RecoItemClickHandler(
    private val store: BriviDexUiState,
    private val onNavigate: (String) -> Unit,
    private val onTrack: (BriviDexIntent.AddToCart) -> Unit,
    private val widget: WidgetView,
    private val position: Int,
    private val onOtherAction: (RecoItemUi) -> Unit,
) : Function2<RecoItemUi, Int, Unit> {
    override fun invoke(p1: RecoItemUi, p2: Int) {
        // In stock: open the cart if the item is already there, otherwise add it
        if ("1" == p1.stockStatus) {
            // Membership is checked against the cart ids held in the shared UI state at the time
            // of the tap.
            if (p1.id in store.cartItemId) {
                onNavigate("shop.example://cart")
            } else {
                // position comes from the constructor and p2 from the call, and both are carried
                // into the intent.
                onTrack(BriviDexIntent.AddToCart(p1, widget, position, p2))
            }
        } else {
            onOtherAction(p1)
        }
    }
}
