/*
 * Handles the confirm-location tap by logging it and opening NewAddressActivity for a result. The
 * intent always carries the source flags, the selected place detail and the isInitialLoad flag. It
 * then branches on whether the activity already holds an address. With an address, that object is
 * updated in place and its stored fields are forwarded; without one, the user's saved phone and
 * name are used instead. In both branches the pincode comes from the view model's lastAddress.
 */
package app.location2

import android.content.Intent
import android.view.View
import app.prefs.AppPreferences
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.NewAddressActivity
import com.zalvilix.purplle.activity.location.LocationMapActivity
import com.zalvilix.purpllebase.PurplleApplication

internal class ConfirmLocationClickListener(
    val activity: LocationMapActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.sendInteractionAnalytics(
            activity.getString(R.string.confirm_location_untranslatable),
            activity.getString(R.string.confirm_location_untranslatable),
            "page",
        )
        // apply runs only when activity.address is non-null, and it changes that object itself.
        // The activity therefore keeps the new postal code, street and coordinates even if the
        // next screen is cancelled.
        val address = activity.address?.apply {
            setPostalCode(activity.viewModel.lastAddress)
            street1 = activity.detailedAddress
            lat = activity.latitudeText
            lng = activity.longitudeText
        }
        val intent =
            Intent(
                activity,
                NewAddressActivity::class.java,
            )
        // Extra keys come from string resources, so NewAddressActivity has to read them with the
        // same resource strings.
        val checkoutPincode = activity.getString(R.string.is_from_my_address)
        intent.putExtra(
            checkoutPincode,
            activity.isFromMyAddress,
        )
        intent.putExtra(
            activity.getString(R.string.is_from_cart),
            activity.isFromCart,
        )
        intent.putExtra(
            activity.getString(R.string.is_from_edd),
            activity.isFromEdd,
        )
        val placeDetailData = activity.getString(R.string.place_detail_data)
        // selectedPlaceDetail may be the coordinates-only object that CameraMoveListener set after
        // a map drag.
        intent.putExtra(
            placeDetailData,
            activity.selectedPlaceDetail,
        )
        activity.selectedPlaceDetail.latitude
        activity.selectedPlaceDetail.longitude
        val requLoc = activity.getString(R.string.is_valid_address)

        intent.putExtra(
            requLoc,
            activity.isInitialLoad,
        )
        // Editing an existing address: its stored fields are forwarded, and the result returns
        // under ADDRESS_REQUEST_CODE.
        if (address != null) {
            // The activity's addressId is written onto the address and is also sent as its own
            // extra below.
            address.setAddressId(activity.addressId)
            val addressee = activity.getString(R.string.addressee)
            intent.putExtra(
                addressee,
                address.addressee,
            )
            val addressUntranslatable = activity.getString(R.string.address_untranslatable)
            // street1 was set to detailedAddress above, so both branches send the same street
            // text.
            intent.putExtra(
                addressUntranslatable,
                address.street1,
            )
            intent.putExtra(
                activity.getString(R.string.pincode_untranslatable),
                activity.viewModel.lastAddress,
            )
            intent.putExtra(
                activity.getString(R.string.phone),
                activity.phone,
            )
            intent.putExtra(
                activity.getString(R.string.address_id),
                activity.addressId,
            )
            intent.putExtra(
                activity.getString(R.string.address_type_key),
                address.addressType.orEmpty(),
            )
            // Landmark, venue id and house number are sent as empty strings rather than taken from
            // the address.
            intent.putExtra(
                activity.getString(R.string.landmark_key),
                "",
            )
            intent.putExtra(
                activity.getString(R.string.alternate_phone),
                address.alternatePhone,
            )
            intent.putExtra(
                activity.getString(R.string.address_label),
                address.label,
            )
            intent.putExtra(
                activity.getString(R.string.venue_id_key),
                "",
            )
            intent.putExtra(
                activity.getString(R.string.house_no),
                "",
            )
            // The email is relayed from the intent that opened this activity, and getStringExtra
            // gives null when it is absent.
            intent.putExtra(
                activity.getString(R.string.email),
                activity.intent.getStringExtra(activity.getString(R.string.email)),
            )
            activity.startActivityForResult(
                intent,
                activity.ADDRESS_REQUEST_CODE,
            )
        } else {
            // No address yet: prefill the user's stored phone and name, mark it as new, and use
            // CONFIRM_REQUEST_CODE so the result can be told apart.
            intent.putExtra(
                activity.getString(R.string.address_untranslatable),
                activity.detailedAddress,
            )
            // Phone and name come from AppPreferences through the application context, not from
            // the activity.
            intent.putExtra(
                activity.getString(R.string.phone),
                AppPreferences.getUserPhone(
                    PurplleApplication.T,
                ),
            )
            intent.putExtra(
                activity.getString(R.string.addressee),
                AppPreferences.getUserName(
                    PurplleApplication.T,
                ),
            )
            intent.putExtra(
                activity.getString(R.string.pincode_untranslatable),
                activity.viewModel.lastAddress,
            )
            // new_address_key is sent only in this branch, while the editing branch sends
            // address_id instead.
            intent.putExtra(
                activity.getString(R.string.new_address_key),
                true,
            )
            intent.putExtra(
                activity.getString(R.string.venue_id_key),
                "",
            )
            activity.startActivityForResult(
                intent,
                activity.CONFIRM_REQUEST_CODE,
            )
        }
    }
}
