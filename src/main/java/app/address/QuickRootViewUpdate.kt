/*
 * Click listener for adding a new address: it logs the tap on the address listing, then shows the
 * checkout sheet when quick delivery is eligible, or otherwise opens an empty address editor with
 * no address and false.
 */
package app.address

import android.view.View
import app.prefs.AppPreferences
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ui.theme.ui.theme.NewLatLongActivity

class QuickRootViewUpdate(private val activity: NewLatLongActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.listingViewModel.trackAddressClick(
            "",
            activity.getString(R.string.address_listing),
            "",
            activity.getString(R.string.add_new_address_untranslatable),
            "",
            "",
            "page"
        )
        if (AppPreferences.isQuickDeliveryEligible()) {
            activity.showCheckoutSheet()
        } else {
            activity.openAddressEditor(null, false)
        }
    }
}
