/*
 * Handles a reverse-geocoding result, a Pair whose first element is a Resource, for the given
 * latitude and longitude. Every status except loading hides the empty-state layout. On success, a
 * non-null subText in the response becomes the empty-state message, coloured hexa_black; on error,
 * the failure is reported to the location view model's tracking keyed by the coordinates.
 */
package app.address

import android.util.Pair
import androidx.core.content.ContextCompat
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ui.theme.ui.theme.NewLatLongActivity
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.cart.Status
import com.zalvilix.purplle.model.geocode.ReverseGeoCodeApiResponse
import app.helpers.hideView

class ReverseGeoCodeResultHandler(
    val activity: NewLatLongActivity,
    val latitude: String?,
    val longitude: String?
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {

        // The value must be a non-null Pair whose first element is a Resource, or these casts
        // throw.
        val brl = value as Pair<*, *>

        when ((brl.first as Resource<*>).status) {

            Status.SUCCESS -> {
                activity.binding.emptyState.includedLayout.root.hideView()
                val response = (brl.first as Resource<*>?)?.data as ReverseGeoCodeApiResponse?
                if (response != null) {
                    // If subText is null the previous message text and colour are left as they
                    // are.
                    response.data.subText?.let {
                        activity.apply {
                            binding.emptyState.messageText.text = it
                            binding.emptyState.messageText.setTextColor(
                                ContextCompat.getColor(this, R.color.hexa_black)
                            )
                        }
                    }
                }
            }

            Status.ERROR -> {
                activity.binding.emptyState.includedLayout.root.hideView()

                val trackingData = HashMap<String, String>().apply {
                    // Missing coordinates are tracked as empty strings, so both keys are always
                    // present.
                    put(activity.getString(R.string.lat), latitude ?: "")
                    put(activity.getString(R.string.lng), longitude ?: "")
                }

                val res = brl.first as Resource<*>?
                if (res != null)
                    // The module type, message and API response fall back to empty strings when
                    // null; the status code is passed as is.
                    activity.locationViewModel.trackActivityResponse(
                        "/neo/onboarding/geocoding/reverse",
                        res.moduleType ?: "",
                        res.message ?: "",
                        trackingData,
                        res.apiResponse ?: "",
                        res.statusCode,
                        activity.getString(R.string.address_listing)
                    )
                else
                    activity.locationViewModel.trackActivityResponse(
                        "/neo/onboarding/geocoding/reverse",
                        "", "",
                        trackingData,
                        "", 0,
                        activity.getString(R.string.address_list)
                    )
            }

            Status.LOADING -> {
                // Do nothing if currently loading
            }

            Status.NETWORK_ERROR -> {
                activity.binding.emptyState.includedLayout.root.hideView()
            }
        }
    }
}
