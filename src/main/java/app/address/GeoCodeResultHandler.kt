/*
 * Handles a geocoding result delivered as a Pair whose first element is a Resource, branching on
 * its status. On success it hides the progress indicator and, when the response carries both a
 * latitude and a longitude, opens the location map for the stored Address with those coordinates
 * as strings. On error it hides progress and reports the failure, keyed by the address text, to
 * the location view model's tracking; a network error only hides progress.
 */
package app.address

import android.util.Pair
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ui.theme.ui.theme.NewLatLongActivity
import com.zalvilix.purplle.model.cart.PlaceDetailData
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.cart.Status
import com.zalvilix.purplle.model.geocode.GeoCodeApiResponse
import com.zalvilix.purpllebase.model.common.user.Address

class GeoCodeResultHandler(
    val activity: NewLatLongActivity,
    val address: String?,
    val addressObj: Address
) : (Any?) -> Unit {

    override fun invoke(pair: Any?) {

        // The argument must be an android.util.Pair with a Resource first element; any other value
        // makes these casts throw ClassCastException.
        val p = pair as Pair<*, *>
        val res = p.first as Resource<*>

        when (res.status) {

            Status.LOADING -> Unit

            Status.SUCCESS -> {

                activity.hideProgress()
                val xId = (p.first as Resource<*>).data as GeoCodeApiResponse?
                xId?.x_id

                val apiResponse = (p.first as Resource<*>?)?.data as GeoCodeApiResponse?
                val location = apiResponse?.location

                // Both coordinates must be present; if either is null no map opens, and progress
                // stays hidden.
                if (location?.lat != null && location.long != null) {
                    activity.apply {
                        val placeDetails = PlaceDetailData(
                            latitude = location.lat.toString(),
                            longitude = location.long.toString()
                        )
                        openLocationMap(
                            placeDetails,
                            this@GeoCodeResultHandler.addressObj,
                            true
                        )
                    }
                }
            }

            Status.ERROR -> {
                activity.hideProgress()

                val trackingData = HashMap<String, String>().apply {
                    // A null address is tracked as an empty string, so the map always holds this
                    // one entry.
                    put(activity.getString(R.string.address_untranslatable), address ?: "")
                }

                val lastCapture = p.first as Resource<*>?
                if (lastCapture != null)
                    activity.locationViewModel.trackActivityResponse(
                        "/neo/onboarding/geocoding",
                        lastCapture.moduleType ?: "",
                        lastCapture.message ?: "",
                        trackingData,
                        lastCapture.apiResponse ?: "",
                        lastCapture.statusCode,
                        activity.getString(R.string.address_listing)
                    )
                else
                    activity.locationViewModel.trackActivityResponse(
                        "/neo/onboarding/geocoding",
                        "", "",
                        trackingData,
                        "", 0,
                        activity.getString(R.string.address_list)
                    )
            }

            Status.NETWORK_ERROR -> {
                activity.hideProgress()
            }
        }
    }
}
