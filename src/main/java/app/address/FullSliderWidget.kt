/*
 * Observer callback for the user-addresses request that fills the activity's address list and
 * picks the selected address. A successful AddressResponse is stored on the listing view model.
 * When not selecting and quick delivery is eligible, the list is built as nearby addresses, then
 * saved ones, each group preceded by a header Address marked by viewType; otherwise the combined
 * addresses are used. An error-status body clears the list and tracks the message, while a failed
 * request tracks the error and shows the network error view.
 */
package app.address

import app.helpers.getPincodeMatchPair
import app.helpers.getSelectedAddressPair
import app.helpers.isQuickEligible
import app.helpers.StringUtils2
import app.prefs.AppPreferences
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ui.theme.ui.theme.NewLatLongActivity
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.cart.Status
import com.zalvilix.purpllebase.model.common.user.Address
import com.zalvilix.purpllebase.model.common.user.AddressResponse

class FullSliderWidget(private val activity: NewLatLongActivity, private val params: HashMap<String, String>) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when ((p1 as Resource<*>?)?.status) {
            Status.LOADING -> {
            }

            // A success whose data is null does nothing, not even hide the progress.
            Status.SUCCESS -> if (p1!!.data != null) {
                activity.hideProgress()
                val responses = p1.data as AddressResponse?
                if (responses!!.status.equals(activity.getString(R.string.success), ignoreCase = true)) {
                    val addList: MutableList<Address?> = ArrayList()
                    activity.listingViewModel.addressResponse = p1.data as AddressResponse?
                    if (!activity.listingViewModel.isSelectingAddress && AppPreferences.isQuickDeliveryEligible()) {
                        val responses1 = p1.data as AddressResponse?
                        val quickAddresses = if (responses1 != null) {
                            val combinedAddresses = responses1.addresses as ArrayList<Address>?
                            val nearbyAddresses = responses1.nearbyAddresses as ArrayList<Address>?
                            val savedAddresses1 = responses1.savedAddresses as ArrayList<Address>?
                            val newList: MutableList<Address?> = ArrayList()
                            // Example: two nearby and one saved address give five rows: a viewType
                            // 2 header, both nearby, a viewType 3 header, then the saved one. An
                            // empty or null group gets no header.
                            if (nearbyAddresses != null && !nearbyAddresses.isEmpty()) {
                                val address = Address()
                                address.viewType = 2
                                newList.add(address)
                                newList.addAll(nearbyAddresses)
                            }
                            if (savedAddresses1 != null && !savedAddresses1.isEmpty()) {
                                val address = Address()
                                address.viewType = 3
                                newList.add(address)
                                newList.addAll(savedAddresses1)
                            }
                            newList
                        } else {
                            emptyList<Address>()
                        }
                        addList.addAll(quickAddresses)
                    } else {
                        val combinedAddresses = responses.addresses
                        if (combinedAddresses != null && !combinedAddresses.isEmpty()) {
                            addList.addAll(combinedAddresses)
                        }
                    }
                    // An empty result does not call setupAddressList at all, unlike the error
                    // status below, which passes an empty list.
                    if (!addList.isEmpty()) {
                        activity.setupAddressList(addList.filterNotNull())
                    }

                    // The selected address is the second element of the helper's pair, and the !!
                    // throws if the helper returns null.
                    if (isQuickEligible()) {
                        val selectedAddressPair = getSelectedAddressPair(p1.data)
                        activity.listingViewModel.selectedAddress = selectedAddressPair!!.second
                    } else {
                        val selectedAddressPair = getPincodeMatchPair(p1.data)
                        activity.listingViewModel.selectedAddress = selectedAddressPair!!.second
                    }
                } else if (responses.status.equals(activity.getString(R.string.error), ignoreCase = true)) {
                    activity.setupAddressList(emptyList<Address>())
                    if (responses.message != null) {
                        activity.listingViewModel.trackPageResponse(
                            p1.statusCode,
                            responses.message,
                            responses.moduleType,
                            "/api/common/users/useraddresses",
                            null,
                            params)
                    }
                }
            }

            Status.ERROR -> {
                activity.hideProgress()
                // errorMsg falls back to the generic text when the message is null or empty, and
                // the shown message falls back the same way when uiMessage is empty.
                val errorMsg = if (p1!!.message == null || p1.message!!.isEmpty()) activity.getString(R.string.something_went_wrong) else p1.message
                val errorCode = p1.statusCode
                var message = p1.uiMessage
                if (!StringUtils2.isNotEmpty(message)) {
                    message = activity.getString(R.string.something_went_wrong)
                }
                val errorResponseDTO = p1.apiResponse
                activity.listingViewModel.trackPageResponse(
                    errorCode,
                    errorMsg,
                    p1.moduleType,
                    "/api/common/users/useraddresses",
                    errorResponseDTO,
                    params)
                StringUtils2.showErrorView(
                    activity,
                    activity.binding.networkErrorContainer,
                    message,
                    "userAddresses",
                    activity)
            }

            // Network errors and null values only hide the progress, with no tracking and no error
            // view.
            Status.NETWORK_ERROR -> activity.hideProgress()
            null -> activity.hideProgress()
        }
    }
}
