/*
 * Observer callback for an address save request, whose value is an android.util.Pair carrying a
 * Resource in its first element. Errors and network errors hide the inline progress bar, and
 * errors also toast any uiMessage. When the PostAddressResponse reports success, an address with a
 * postal code triggers a cart pincode fetch whose result NavigationResultHandler handles;
 * otherwise the activity returns its selection directly. A response with any other status shows
 * its message as a toast.
 */
package app.address

import android.util.Pair
import android.widget.Toast
import app.helpers.hideView
import app.prefs.AppPreferences
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ui.theme.ui.theme.NewLatLongActivity
import com.zalvilix.purplle.fragment.ObserverFunctionAdapter
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.cart.Status
import com.zalvilix.purpllebase.model.common.user.Address
import com.zalvilix.purpllebase.model.common.user.PostAddressResponse

/**
 * isDefaultAddress is only forwarded to NavigationResultHandler, and address supplies the pincode
 * checked after saving.
 */
class ButtonsSection(private val activity: NewLatLongActivity, private val isDefaultAddress: Boolean, private val address: Address?) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // The cast throws a ClassCastException if the emitted value is not a Pair whose first
        // element is a Resource.
        when (((p1 as Pair<*, *>).first as Resource<*>).status) {
            Status.LOADING -> {
            }

            Status.ERROR -> {
                activity.binding.progressNonFullScreen.hideView()
                val errorAmountResponse = p1.first as Resource<*>
                val moduleType = errorAmountResponse.moduleType
                val responseDispatcher: Int = errorAmountResponse.statusCode
                val errorResponseDTO = errorAmountResponse.apiResponse
                val uiMessage = errorAmountResponse.uiMessage
                if (!uiMessage.isNullOrEmpty()) {
                    Toast.makeText(activity.applicationContext, uiMessage, Toast.LENGTH_SHORT).show()
                }
            }

            Status.SUCCESS -> {
                activity.binding.progressNonFullScreen.hideView()
                val resource = p1.first as Resource<PostAddressResponse>
                val responses: PostAddressResponse? = resource.data
                // Status is compared with the localized success string ignoring case, so "SUCCESS"
                // and "success" both count.
                if (responses != null && responses.status.equals(activity.getString(R.string.success), ignoreCase = true)) {
                    activity.showProgress()
                    if (address != null && address.postalCode != null) {
                        val params = HashMap<String, String>()
                        params[activity.getString(R.string.page_type)] = activity.getString(R.string.addresspage)
                        params[activity.getString(R.string.pincode_str)] = address!!.postalCode!!
                        params[activity.getString(R.string.is_derived_pincode)] = activity.getString(R.string.false_)
                        // The fetch starts before observing, and the observer is attached only
                        // when the view model and its cartPincodeResult are non-null, so with a
                        // null view model nothing navigates from here.
                        activity.pincodeViewModel?.fetchCartPincode(params)
                        if (activity.pincodeViewModel != null
                            && activity.pincodeViewModel!!.cartPincodeResult != null) {
                            val callBackResponse = NavigationResultHandler(activity, isDefaultAddress)
                            activity.pincodeViewModel!!.cartPincodeResult
                                ?.observe(activity, ObserverFunctionAdapter(callBackResponse))
                        }
                        return
                    } else {
                        // Navigate directly
                        if (AppPreferences.isQuickDeliveryEligible()) {
                            activity.returnSelection()
                        } else {
                            activity.returnSelection()
                        }
                        return
                    }
                } else if (responses != null) {
                    Toast.makeText(activity, responses.message, Toast.LENGTH_SHORT).show()
                }
            }

            Status.NETWORK_ERROR -> {
                activity.binding.progressNonFullScreen.hideView()
            }
        }
    }
}
