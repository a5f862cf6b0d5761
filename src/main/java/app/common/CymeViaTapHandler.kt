/*
 * Handles a tap on a steal deal's card in the bag: nothing happens without a host activity, a
 * logged-out user goes to login, and otherwise the quick view or offer page opens and the click is
 * tracked.
 */
package app.common

import app.prefs.AppPreferences
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ShopBagActivity
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import com.zalvilix.purpllebase.PurplleApplication

/** A tap on a steal deal's card in the bag: quick view or the offer page, or the login first. */
class CymeViaTapHandler(val provider: CymeViaProvider) : (CymeViaItem, Int) -> Unit {
    override fun invoke(item: CymeViaItem, position: Int) {
        val activityRef = provider.activity
        if (activityRef != null) {
            val activity = activityRef as ShopBagActivity
            if (AppPreferences.isUserLoggedIn(PurplleApplication.appContext)) {
                // Only an explicit true opens the sheet; null or false opens the offer page.
                if (item.quickViewEnabled == true) {
                    // The bag's cart source is set on the item before the sheet opens.
                    item.cartId = activity.cartSource
                    activity.showCymeViaSheet(item)
                } else {
                    activity.openCymeViaOffers(item, false)
                }
                // Tracked after either branch, but never on the login path.
                activity.trackOfferClick(activity.getString(R.string.card_freebie_clicked), item.choicesCount, item.offerId, item.offerId)
            } else {
                activity.launchLoginForCymeVia()
            }
        }
    }
}
