/*
 * Action listener for the edit-address bottom sheet that handles delete and edit on a chosen
 * address. Delete logs the click, opens a DeleteAddressDialog seeded with the address JSON, and on
 * confirm sends a deleteAddress request whose LiveData DeleteAddressResultHandler observes. Edit
 * logs the click, then under quick delivery opens the map at stored coordinates or geocodes the
 * formatted address first; otherwise it opens the address editor. Both actions dismiss the edit
 * sheet.
 */
package app.address

import android.os.Bundle
import app.helpers.ApiUtils
import app.helpers.StringUtils2
import app.helpers.TaggedString
import app.helpers.hideView
import app.helpers.showView
import app.prefs.AppPreferences
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ui.theme.ui.theme.NewLatLongActivity
import com.zalvilix.purplle.fragment.ObserverFunctionAdapter
import com.zalvilix.purplle.dialog.DeleteAddressDialog
import com.zalvilix.purplle.dialog.EditAddressBottomSheetDialog
import com.zalvilix.purplle.model.cart.PlaceDetailData
import com.zalvilix.purplle.repository.UntypedApiRequest
import com.zalvilix.purpllebase.model.common.user.Address
import com.zalvilix.purpllebase.model.common.user.PostAddressResponse

class HorizontalImageWidget(
    private val activity: NewLatLongActivity,
    private val address: Address,
    private val dialog: EditAddressBottomSheetDialog,
    private val addressJson: String?
) : EditAddressBottomSheetDialog.AddressActionListener {

    /**
     * Opens the delete confirmation for the passed address.
     */
    override fun onDelete(address: Address) {
        activity.listingViewModel.trackAddressClick(
            "",
            activity.getString(R.string.address_listing),
            "",
            activity.getString(R.string.delete_address),
            "",
            address.addressId,
            "page"
        )

        val bottomSheetDialog = DeleteAddressDialog()
        val bundle = Bundle()
        bundle.putString("address", addressJson)
        bottomSheetDialog.arguments = bundle
        bottomSheetDialog.show(activity.supportFragmentManager, "DeleteAddressBottomSheetDialog")

        // show() commits a fragment transaction asynchronously, so this listener is in place
        // before the dialog can be used.
        bottomSheetDialog.deleteConfirmListener = object : DeleteAddressDialog.DeleteConfirmListener {
            override fun onConfirm() {
                val addressId = address.addressId

                // Without a network no request is sent: the progress is hidden and the network
                // error view is shown with the deleteAddress tag.
                if (ApiUtils.isNetworkAvailable(activity)) {
                    activity.binding.progressNonFullScreen.showView()
                    val params = HashMap<String, String>()
                    params[activity.getString(R.string.address_id)] = addressId
                    val viewModel = activity.viewModel
                    if (viewModel != null) {
                        // The request is built only when the activity's viewModel is non-null;
                        // otherwise nothing is sent.
                        val deleteResult = UntypedApiRequest(
                            "get",
                            viewModel.addressHolder.application.applicationContext,
                            params,
                            TaggedString("deleteAddress"),
                            PostAddressResponse::class.java
                        ).liveData
                        deleteResult?.observe(
                            activity,
                            ObserverFunctionAdapter(DeleteAddressResultHandler(activity, params))
                        )
                    }
                } else {
                    activity.binding.progressNonFullScreen.hideView()
                    StringUtils2.showErrorView(
                        activity,
                        activity.binding.networkErrorContainer,
                        activity.getString(R.string.network_failure_msg),
                        "deleteAddress",
                        activity
                    )
                }
                // The confirmation dialog is dismissed on both network outcomes, right after the
                // request starts or after the error view appears.
                bottomSheetDialog.dismiss()
            }
        }

        // The edit sheet closes as soon as the confirmation opens, before any choice is made.
        dialog.dismiss()
    }

    override fun onEdit(address: Address) {
        activity.listingViewModel.trackAddressClick(
            "",
            activity.getString(R.string.address_listing),
            "",
            activity.getString(R.string.edit_address_event),
            "",
            address?.addressId ?: "",
            "page"
        )

        if (AppPreferences.isQuickDeliveryEligible()) {
            // Coordinates are read from the constructor's address through this, while the geocode
            // and editor paths use the passed address.
            if (this.address.lat != null && this.address.lng != null) {
                activity.openLocationMap(
                    PlaceDetailData(
                        "", "",
                        this.address.lat.toString(), this.address.lng.toString()
                    ), this.address, true
                )
            } else {
                val fullAddress = StringUtils2.formatAddress(address)
                // Geocoding starts before observing, and GeoCodeResultHandler receives the
                // formatted text and the passed address; the !! throws if formatAddress returns
                // null.
                activity.locationViewModel.geocodeAddress(fullAddress!!)
                activity.showProgress()
                activity.showProgress()
                activity.locationViewModel.geocodeResult?.observe(
                    activity,
                    ObserverFunctionAdapter(GeoCodeResultHandler(activity, fullAddress, address))
                )
            }
        } else {
            activity.openAddressEditor(address, true)
        }
        dialog.dismiss()
    }

}
