/*
 * Shows a location-pick bottom sheet that resolves a postal code and reports it through
 * onLocationSet, passing null when the response is null. The first sheet and every retry sheet
 * carry the same arguments: page-type values from AppPreferences, the call-pincode flag and a home
 * page type.
 */
package app.home2

import android.os.Bundle
import app.home.toPincodeInfo
import app.prefs.AppPreferences
import app.prefs.AppPreferences2
import com.zalvilix.purplle.R
import com.zalvilix.purplle.dialog.LocationPickBottomSheet
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse
import ui.model.PinCodeInfoUi

fun showLocationSheet(
    context: android.content.Context,
    pinCodeInfo: PinCodeInfoUi?,
    onLocationSet: (PinCodeInfoUi?) -> Unit
) {
    val bottomSheetDialog = LocationPickBottomSheet()
    // Only an AppCompatActivity context yields a fragment manager. With any other context fm is
    // null, so neither the first sheet nor any retry sheet is ever shown.
    val fm = (context as? androidx.appcompat.app.AppCompatActivity)
        ?.supportFragmentManager
    bottomSheetDialog.listener = object : LocationPickBottomSheet.PostalCodeListener {
        override fun onPostalCodeResolved(response: PostalCodeResponse?) {
            onLocationSet(response?.toPincodeInfo())
        }

        override fun onLocationError(message: String?) {
            val retryDialog = LocationPickBottomSheet()
            // The retry sheet reuses this same listener, so each further error opens another
            // sheet, and a later success still reaches onLocationSet.
            retryDialog.listener = this
            val args = Bundle()
            if (!message.isNullOrEmpty()) {
                args.putString(context.getString(R.string.pincode_edit_txt_untranslatable), message)
            }
            args.putString(context.getString(R.string.page_type_dialog), AppPreferences.getShopHomePageType(context))
            args.putString(context.getString(R.string.page_type_value_dialog), AppPreferences.getShopHomePageTypeValue(context))
            args.putBoolean(context.getString(R.string.call_pincode), true)
            args.putString(context.getString(R.string.page_type), "home")
            retryDialog.arguments = args
            fm?.let {
                retryDialog.show(
                    it,
                    context.getString(R.string.modal_bottom_sheet)
                )
            }
        }
    }
    val args = Bundle()
    // Read from the app-wide preferences under pd_postal_code, with an empty default. It goes into
    // the arguments only when the passed info has a non-empty pin code; otherwise that key is left
    // out.
    val oldPinCode = AppPreferences2.get(PurplleApplication.appContext)
        .preferences.getString("pd_postal_code", "")
    val infoPinCode = pinCodeInfo?.pinCode
    if (infoPinCode != null && infoPinCode.isNotEmpty()) {
        args.putString(context.getString(R.string.pincode_edit_txt_untranslatable), oldPinCode)
    }
    args.putString(context.getString(R.string.page_type_dialog), AppPreferences.getShopHomePageType(context))
    args.putString(context.getString(R.string.page_type_value_dialog), AppPreferences.getShopHomePageTypeValue(context))
    args.putBoolean(context.getString(R.string.call_pincode), true)
    args.putString(context.getString(R.string.page_type), "home")
    bottomSheetDialog.arguments = args
    fm?.let {
        bottomSheetDialog.show(
            it,
            context.getString(R.string.modal_bottom_sheet)
        )
    }
}
