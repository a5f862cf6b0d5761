/*
 * Routes a tap on a recommended item to one of three outcomes: opening the cart, an AddToCart
 * event, or onOtherItemClick.
 */
package app.thankyou3

import com.zalvilix.purplle.domain.models.WidgetView
import com.zalvilix.purplle.domain.models.thank_you.ThankYouView
import events.ThankYouEvent.AddToCart
import events.ThankYouUiState
import events.ThankYouEvent
import ui.model.RecoItemUi

class RecoItemClickHandler(
    private val cartState: ThankYouUiState,
    private val onCartNavigate: (String) -> Unit,
    private val onItemClick: (ThankYouEvent) -> Unit,
    private val view: ThankYouView,
    private val position: Int,
    private val onOtherItemClick: (item: RecoItemUi) -> Unit
) : (RecoItemUi, Int) -> Unit {
    override fun invoke(recoItemUi: RecoItemUi, itemPosition: Int) {
        // Only a stockStatus of exactly "1" takes the cart path; any other value, null included,
        // goes to onOtherItemClick.
        if ("1" == recoItemUi.stockStatus) {
            // Items already in the cart open the cart instead of being added again
            if (cartState.cartItemId.contains(recoItemUi.id)) {
                onCartNavigate("store.example://cart")
            } else {
                // position is fixed per handler and itemPosition varies per tap, so one handler
                // serves a whole widget.
                onItemClick(AddToCart(recoItemUi, view as WidgetView, position, itemPosition))
            }
        } else {
            onOtherItemClick.invoke(recoItemUi)
        }
    }
}
