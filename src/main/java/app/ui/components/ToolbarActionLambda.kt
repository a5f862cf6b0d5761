/*
 * Renders a toolbar back button and handles taps on cart offer items for the bag screen. The
 * composable invoke treats payload as a click callback. The Function2 invoke treats payload as a
 * CymeViaProvider whose activity must be a ShopBagActivity. A logged-out tap is saved and starts
 * login. Otherwise, locked items and items without button text are ignored, and the button text
 * chooses between applying the offer, opening the quick-view sheet or opening the offers list.
 */
package app.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import app.common.CymeViaProvider
import app.prefs.AppPreferences
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.CouponApplyCallback
import com.zalvilix.purplle.activity.ShopBagActivity
import com.zalvilix.purplle.data.dto.cymevia.CymeViaOfferState
import com.zalvilix.purplle.model.choiceoffreebies.OffersRequest
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import com.zalvilix.purpllebase.PurplleApplication
import java.util.HashMap

class ToolbarActionLambda(
    private val payload: Any?,
    private val kind: Int,
) : Function2<CymeViaItem, Int, Unit> {
    @Composable
    fun invoke() {
        // Payload must be a no-argument function here, and any other type fails at this cast.
        @Suppress("UNCHECKED_CAST")
        val onClick = payload as () -> Unit
        IconButton(
            onClick = { onClick() },
            content = { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
        )
    }

    override fun invoke(
        it: CymeViaItem,
        pos: Int
    ) {
        val provider = payload as CymeViaProvider
        // Nothing happens when the provider has no activity.
        provider.activity?.let { listener ->
            val activity = listener as ShopBagActivity
            if (!AppPreferences.isUserLoggedIn(PurplleApplication.instance)) {
                // The tapped item is kept on the activity so it can be handled after login
                // finishes.
                activity.pendingCymeVia = it
                activity.launchLoginForCymeVia()
                return
            }
            val buttonText = it.buttonText
            if (it.offerState == CymeViaOfferState.LOCKED || buttonText == null || buttonText.isEmpty()) {
                return
            }
            // Button text is matched case-insensitively. "add" applies the offer, "choose" opens
            // quick view only when enabled, and anything else goes to openCymeViaOffers.
            val add = it.buttonText.equals("add", ignoreCase = true)
            val choose = it.buttonText.equals("choose", ignoreCase = true)
            val quickViewEnabled = it.quickViewEnabled == true
            if (add) {
                val eventParams = HashMap<String, String?>()
                eventParams[activity.getString(R.string.coupon_code)] = it.couponCode
                eventParams[activity.getString(R.string.action)] =
                    activity.getString(R.string.add)
                // Applies a single offer. A missing or non-numeric offerId becomes 0 and a null
                // coupon code becomes empty. The product id is passed as text, so a null product
                // gives the string "null".
                activity.trackingHelper.applyOffers(
                    listOf(
                        OffersRequest(
                            it.offerId?.toIntOrNull() ?: 0,
                            it.couponCode ?: "",
                            1,
                            mutableListOf(it.cymeViaProductItem?.id.toString())
                        )
                    ),
                    CouponApplyCallback(activity, it, pos, eventParams)
                )
            } else if (quickViewEnabled && choose) {
                // The cart source is copied onto the item before the sheet opens.
                it.cartId = activity.cartSource
                activity.showCymeViaSheet(it)
            } else {
                // Also reached for "choose" when quick view is off, and for any other button text.
                activity.openCymeViaOffers(it, false)
            }
        }
    }

}
