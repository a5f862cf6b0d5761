/*
 * On a click, records an address-listing click for enabling location, sends a feature-impression
 * analytics event for location access, then asks the shared permission receiver for fine location
 * access with an explanation message. The analytics steps run before the permission request, so
 * they are sent whether or not the user later grants it.
 */
package app.address

import android.Manifest
import android.view.View
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ui.theme.ui.theme.NewLatLongActivity
import com.zalvilix.purpllebase.PurplleApplication
import app.permission.PermissionBroadcastReceiver
import app.prefs.AppPreferences

class LocationPermissionClickListener(
    val activity: NewLatLongActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {

        activity.listingViewModel.trackAddressClick(
            "",
            activity.getString(R.string.address_listing),
            "",
            activity.getString(R.string.enable_location),
            "",
            "",
            "page"
        )

        // Report the location access impression
        val addressViewModel = activity.listingViewModel
        val locationAccess = activity.getString(R.string.location_access)
        // Each list receives exactly one entry, so together the parallel lists describe a single
        // item at position 1 whose only non-empty field is the location-access name.
        val itemIds = ArrayList<String>()
        val itemTypes = ArrayList<String>()
        val itemNames = ArrayList<String>()
        val itemValues = ArrayList<String>()
        val itemPositions = ArrayList<Int>()
        val trackingId = AppPreferences.getLatLongCacheKey()
        itemPositions.add(1)
        itemTypes.add("")
        itemIds.add("")
        itemValues.add("")
        itemNames.add(locationAccess)
        val context = addressViewModel.context
        // The event is built from the parallel lists, with the address-listing string filling both
        // of the next two arguments.
        val eventData = AnalyticsTracker.newListingEvent(
            itemIds, itemTypes, itemNames, itemValues, itemPositions,
            context.getString(R.string.address_listing),
            context.getString(R.string.address_listing),
            "",
            trackingId,
            PurplleApplication.instance.getString(R.string.is_fragment),
            0,
            null,
            null
        )
        // eventLabel is not a newListingEvent parameter. It must be set before dispatchEvent to be
        // sent.
        eventData.eventLabel = context.resources.getString(R.string.default_str)
        AnalyticsTracker.dispatchEvent(context, eventData, "feature_impression")

        // The receiver is obtained through the application instance, while the activity is passed
        // along with the explanation message.
        PermissionBroadcastReceiver.getInstance(PurplleApplication.instance)
                .requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        activity.getString(R.string.need_location_permission),
                        activity
                )
    }
}
