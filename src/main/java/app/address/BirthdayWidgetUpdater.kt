/*
 * Click listener that records a current-location tap on the address listing, then opens the
 * location map at the coordinates captured when the listener was built.
 */
package app.address

import android.view.View
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ui.theme.ui.theme.NewLatLongActivity
import com.zalvilix.purplle.model.cart.PlaceDetailData

class BirthdayWidgetUpdater(
    private val activity: NewLatLongActivity,
    private val latitude: Double,
    private val longitude: Double
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.listingViewModel.trackAddressClick(
            "",
            activity.getString(R.string.address_listing),
            "",
            activity.getString(R.string.select_address),
            activity.getString(R.string.current_location_untranslatable),
            "",
            "page"
        )
        // Coordinates go as strings, with no address and false, unlike the edit path, which passes
        // the address and true.
        activity.openLocationMap(PlaceDetailData("", "", latitude.toString(), longitude.toString()), null, false)
    }
}
