/*
 * Reacts to a reverse-geocoding result for LocationMapActivity: invoke casts owner to that
 * activity, reads only the Resource in the pair's first slot and branches on its status. On
 * success it fills the address title and description and stores the postal code, coordinates and a
 * PlaceDetailData on the activity. It then decides whether the address is valid, logs analytics
 * events for an invalid address or pincode, and enables or disables the confirm button. On error
 * it disables confirm, shows a toast and logs the failure, while loading and network-error states
 * do nothing.
 */
package androidx.compose.animation.core

import android.widget.Toast
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.location.LocationMapActivity
import com.zalvilix.purplle.model.cart.PlaceDetailData
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.cart.Status
import com.zalvilix.purplle.model.geocode.ReverseGeoCodeApiResponse
import app.helpers.hideView
import app.helpers.showView

// Handles a reverse-geocoding result for the location map
// (LocationMapActivity.observeLocationData). Selectors 0 and 1 were the library's own lambdas
// (SeekableTransitionState, DatePicker) merged into this class; the library's copies run in the library.
class ReverseGeocodeResultHandler(@JvmField val owner: Any?, @JvmField val selector: Int) : ((Any?) -> Any?) {

    /**
     * The selector is never consulted: the when has only an else branch, so every value runs the
     * geocoding path. A wrong owner or argument type fails with ClassCastException at the casts
     * below.
     */
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            else -> {
                val locationMapActivity = owner as LocationMapActivity

                when ((p1 as android.util.Pair<Resource<ReverseGeoCodeApiResponse>, *>).first.status) {
                    Status.SUCCESS -> {
                        // The skeleton is hidden here and again at the end of this branch, so it
                        // is gone before the fields below are filled.
                        locationMapActivity.binding.clLoadingSkeleton.root.hideView()
                        (p1.first.data)
                            ?.data?.postalCode?.let {

                                // lastAddress receives the postal code, not the address text; with
                                // a null code the previous value is kept.
                                locationMapActivity.viewModel.lastAddress = it

                            }

                        (p1.first.data)?.data?.mainText?.let { address ->
                            locationMapActivity.binding.tvAddressTitle.showView()
                            locationMapActivity.binding.tvAddressTitle.text = address
                        } ?: run {
                            // With no mainText the title is only emptied; its visibility is left
                            // as it was.
                            locationMapActivity.binding.tvAddressTitle.text = ""
                        }

                        (p1.first.data)?.data?.subText?.let { address ->

                            locationMapActivity.detailedAddress = address

                            locationMapActivity.binding.tvAddressDescription.showView()
                            locationMapActivity.binding.tvAddressDescription.text = address
                        } ?: run {
                            // A null subText blanks the description but leaves detailedAddress and
                            // the view's visibility unchanged.
                            locationMapActivity.binding.tvAddressDescription.text = ""
                        }

                        // Any of the text fields and the postal code may be null here;
                        // latitudeText and longitudeText are copied as they currently stand on the
                        // activity.
                        locationMapActivity.selectedPlaceDetail = PlaceDetailData(
                            (p1.first.data)?.data?.mainText,
                            (p1.first.data)?.data?.subText,
                            locationMapActivity.latitudeText,
                            locationMapActivity.longitudeText,
                            (p1.first?.data)?.data?.postalCode
                        )
                        locationMapActivity.selectedPlaceDetail.latitude
                        locationMapActivity.selectedPlaceDetail.longitude
                        // Only the exact string "1" marks the address valid; null, "0" or any
                        // other text gives false, which triggers the invalid_address event below.
                        locationMapActivity.isInitialLoad =
                            (p1.first?.data)?.data?.isAddressValid == "1"

                        // The latitude and longitude, keyed by localized string resources, go with
                        // each event in this branch; a null coordinate is sent as an empty string.
                        val dicProperties: HashMap<String, String> = HashMap()
                        dicProperties[locationMapActivity.getString(R.string.lat)] =
                            locationMapActivity.latitudeText ?: ""
                        dicProperties[locationMapActivity.getString(R.string.lng)] =
                            locationMapActivity.longitudeText ?: ""

                        if (!locationMapActivity.isInitialLoad) {
                            locationMapActivity.viewModel.trackActivityResponse(
                                "/neo/onboarding/geocoding/reverse",
                                "geocoding",
                                "invalid_address",
                                dicProperties,
                                errorMessage = "",
                                errorCode = p1.first?.statusCode ?: 0,
                                api = locationMapActivity.getString(R.string.confirm_location_untranslatable)
                            )
                        }

                        (p1.first?.data)?.data?.postalCode?.let {
                            // A pincode with fewer than six characters counts as invalid: "56001"
                            // logs invalid_pincode with the code itself as error message, shows a
                            // toast and disables confirm, while "560001" enables confirm.
                            if (it.isEmpty() || it.length < 6) {
                                locationMapActivity.viewModel.trackActivityResponse(
                                    "/neo/onboarding/geocoding/reverse",
                                    "geocoding",
                                    "invalid_pincode",
                                    dicProperties,
                                    it,
                                    errorCode = p1.first?.statusCode ?: 0,
                                    api = locationMapActivity.getString(R.string.confirm_location_untranslatable)
                                )
                                Toast.makeText(
                                    locationMapActivity,
                                    locationMapActivity.getString(R.string.unable_to_detect_pincode),
                                    Toast.LENGTH_SHORT
                                ).show()
                                locationMapActivity.disableConfirmButton()
                            } else {
                                locationMapActivity.enableConfirmButton()
                            }
                        } ?: run {
                            // A missing postal code gets the same toast and disabled button, but
                            // its event carries an empty error message.
                            Toast.makeText(
                                locationMapActivity,
                                locationMapActivity.getString(R.string.unable_to_detect_pincode),
                                Toast.LENGTH_SHORT
                            ).show()
                            locationMapActivity.disableConfirmButton()
                            locationMapActivity.viewModel.trackActivityResponse(
                                "/neo/onboarding/geocoding/reverse",
                                "geocoding",
                                "invalid_pincode",
                                dicProperties,
                                errorMessage = "",
                                errorCode = p1.first?.statusCode ?: 0,
                                api = locationMapActivity.getString(R.string.confirm_location_untranslatable)
                            )
                        }

                        locationMapActivity.binding.clLoadingSkeleton.root.hideView()

                    }
                    // A failure keeps the user from confirming, whatever was shown before.
                    Status.ERROR -> {
                        locationMapActivity.disableConfirmButton()
                        Toast.makeText(
                            locationMapActivity,
                            locationMapActivity.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                        val dicPropertiesError: HashMap<String, String> = HashMap()
                        dicPropertiesError[locationMapActivity.getString(R.string.lat)] =
                            locationMapActivity.latitudeText ?: ""
                        dicPropertiesError[locationMapActivity.getString(R.string.lng)] =
                            locationMapActivity.longitudeText ?: ""

                        p1.first?.let {
                            // The event takes its module type, message and API response text from
                            // the resource, with nulls sent as empty strings, and the resource's
                            // status code as error code.
                            locationMapActivity.viewModel.trackActivityResponse(
                                "/neo/onboarding/geocoding/reverse",
                                it.moduleType ?: "",
                                it.message ?: "",
                                dicPropertiesError,
                                errorMessage = it.apiResponse ?: "",
                                errorCode = it.statusCode,
                                api = locationMapActivity.getString(R.string.confirm_location_untranslatable)
                            )
                        } ?: run {
                            locationMapActivity.viewModel.trackActivityResponse(
                                "/neo/onboarding/geocoding/reverse",
                                "",
                                "",
                                dicPropertiesError,
                                errorMessage = "",
                                0,
                                api = locationMapActivity.getString(R.string.confirm_location_untranslatable)
                            )
                        }
                    }
                    // Loading and network-error results change nothing on screen and log nothing.
                    Status.LOADING, Status.NETWORK_ERROR -> {
                    }
                }
                // The caller gets Unit for every handled status.
                Unit
            }
        }
    }
}
