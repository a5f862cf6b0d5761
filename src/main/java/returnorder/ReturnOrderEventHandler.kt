/*
 * Builds effect-handling lambdas for the return-order flow through two invoke overloads. Each
 * captures its arguments once and returns a function that the caller runs for every effect. One
 * forwards an updated return item with its order id; the other turns home side effects into a
 * deep-link callback, a cart-update broadcast or a toast.
 */
package returnorder

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import home.state.HomeSideEffect
import returnorder.ui.ReturnEvent

class ReturnOrderEventHandler {
    operator fun invoke(orderId: Long?, onNavigateToRefundRedispatch: (ReturnEvent) -> Unit) =
        { effect: ReturnShipmentItem? ->
            if (orderId != null && effect != null) {
                // Nothing is forwarded when either the order id or the item is null, and the copy
                // hides the switch-reason section before it is passed on.
                onNavigateToRefundRedispatch(ReturnEvent.ItemUpdated(orderId, effect.copy(showSwitchReasonSection = false)))
            }
        }

    operator fun invoke(context: Context, onNavigateToRefundRedispatch: (deepLink: String?) -> Unit) =
        { effect: HomeSideEffect ->
            when (effect) {
                is HomeSideEffect.NavigateToDeepLink -> {
                    onNavigateToRefundRedispatch(effect.deepLink)
                }

                HomeSideEffect.NoAction -> {
                    // Tell the app's listeners that the cart has changed
                    context.sendBroadcast(Intent("com.cart.update").apply {
                        putExtra("data", "")
                        // Setting the package limits delivery of the broadcast to receivers in
                        // this app.
                        `package` = context.packageName
                    })
                }

                is HomeSideEffect.ShowToast -> {
                    Toast.makeText(context, effect.message, Toast.LENGTH_LONG).show()
                }

                is HomeSideEffect.CallPageData -> {

                }
            }
        }
}
