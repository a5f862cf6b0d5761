/*
 * Observer callback for the delete-address request, reading a Resource from the first element of
 * an android.util.Pair. Success hides the inline progress bar and reloads cart data. An error
 * hides the bar and reports the failure to the listing view model with the request params.
 * Loading, network error and null values do nothing.
 */
package app.address

import android.util.Pair
import app.helpers.hideView
import com.zalvilix.purplle.activity.ui.theme.ui.theme.NewLatLongActivity
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.cart.Status

/**
 * Handles the result of the delete address request.
 */
class DeleteAddressResultHandler(
    private val activity: NewLatLongActivity,
    private val params: HashMap<String, String>
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val response = p1 as Pair<*, *>?
        when ((response?.first as Resource<*>?)?.status) {
            Status.SUCCESS -> {
                activity.binding.progressNonFullScreen.hideView()
                activity.loadCartData()
            }

            Status.ERROR -> {
                activity.binding.progressNonFullScreen.hideView()
                val resource = response!!.first as Resource<*>
                val statusCode = resource.statusCode
                val apiResponse = (response.first as Resource<*>?)?.apiResponse
                // Tracking is skipped when the error carries no message, and the endpoint path is
                // passed as a fixed string.
                if (resource.message != null) {
                    activity.listingViewModel.trackPageResponse(
                        statusCode,
                        resource.message,
                        resource.moduleType,
                        "/api/common/users/deleteaddress",
                        apiResponse,
                        params)
                }
            }

            Status.LOADING, Status.NETWORK_ERROR -> {
            }

            null -> {
            }
        }
    }
}
