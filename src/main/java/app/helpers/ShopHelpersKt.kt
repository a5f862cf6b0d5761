/*
 * Collects shop helpers that measure how much of a view is visible and check the selected address
 * against stored coordinates and pincode. Others decide quick eligibility from a stored flag,
 * choose an error message, and push user properties and A/B values to Firebase and preferences.
 * Several of them read shared state from AppPreferences and AppPreferences2, so their results
 * depend on what other code stored there earlier.
 */
@file:JvmName("UtilsHolder")

package app.helpers

import android.content.Context
import android.graphics.Rect
import android.util.Pair
import android.view.View
import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.cart.OrderPricing
import com.zalvilix.purplle.model.user.ABTesting
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.model.common.user.Address
import com.zalvilix.purpllebase.model.common.user.AddressResponse
import app.prefs.AppPreferences
import app.prefs.AppPreferences2
import device.DeviceInfo

/**
 * Gives the percent of the view's height inside its local visible rect, capped at 100. It returns
 * 0 when the view is hidden, fully clipped or has zero height; for example, 50 visible pixels of a
 * 200-pixel view give 25.
 */
fun localVisiblePercent(view: View?): Int {
    if (view == null || !view.isShown) {
        return 0
    }
    val rect = Rect()
    if (!view.getLocalVisibleRect(rect)) {
        return 0
    }
    val height = view.height
    if (height <= 0) {
        return 0
    }
    val rawPercent = rect.height() * 100.0f / height
    return minOf(rawPercent.toInt(), 100)
}

/**
 * Uses the same measure as localVisiblePercent, but also requires the view to be attached to a
 * window and uses the visible rect in root coordinates.
 */
fun globalVisiblePercent(view: View?): Int {
    if (view == null || !view.isShown || !view.isAttachedToWindow) {
        return 0
    }

    val rect = Rect()
    if (!view.getGlobalVisibleRect(rect)) {
        return 0
    }

    val height = view.height
    if (height <= 0) {
        return 0
    }

    val rawPercent = rect.height() * 100.0f / height
    return minOf(rawPercent.toInt(), 100)
}

/**
 * Takes the first address with currentlySelected == 1. The flag is false only when that address
 * has non-empty lat and lng, and true otherwise, including when no address is selected, in which
 * case the address is null.
 */
fun getSelectedAddressPair(addressResponse: AddressResponse?): Pair<Boolean, Address?> {
    val address = addressResponse?.getAddresses()?.firstOrNull { it.currentlySelected == 1 }
    if (address?.lat != null && address.lng != null && address.lat?.isNotEmpty() == true && address.lng?.isNotEmpty() == true) {
        return Pair(false, address)
    }
    return Pair(true, address)
}

/**
 * Compares the selected address's postal code as text with the stored user pincode, which is empty
 * when none is stored. A match gives false with the address; anything else gives true with null.
 */
fun getPincodeMatchPair(addressResponse: AddressResponse?): Pair<Boolean, Address?> {
    val pinCode = AppPreferences.getPinCodeResponse()?.userPincode ?: ""
    val address =
        addressResponse?.getAddresses()?.firstOrNull { it.currentlySelected == 1 } ?: return Pair(true, null)
    if (address.postalCode.toString() == pinCode.toString()) {
        return Pair(false, address)
    }
    return Pair(true, null)
}

// The remote flag selects whether all pincodes, only quick-eligible or only non-quick pincodes qualify
fun isQuickEligible(): Boolean {
    val context = PurplleApplication.appContext
    val preferences = AppPreferences2.getInstance(context).store
    // Defaults to quick when the flag was never stored; matching ignores case, and any
    // unrecognised mode gives false.
    val mode = preferences.getString("lat_long_firebase_flag", "quick")
    val pinCodeResponse = AppPreferences.getPinCodeResponse()
    // Only all ignores the pincode response; quick and nonquick need a stored response whose
    // eligibility is non-null and is true or false respectively.
    return mode != null && (
        mode.equals("all", true) || (
            pinCodeResponse != null &&
                pinCodeResponse.getQuickEligibility() != null &&
                (
                    (
                        pinCodeResponse.getQuickEligibility() &&
                            mode.equals("quick", true)
                        ) ||
                        (
                            !pinCodeResponse.getQuickEligibility() &&
                                mode.equals("nonquick", true)
                            )
                    )
            )
        )
}

/**
 * Uses the no-internet text when ApiUtils reports no network, and the generic something-went-wrong
 * text otherwise.
 */
fun getErrorMessage(): String {
    val context = PurplleApplication.appContext
    return if (context?.let { ApiUtils.isNetworkAvailable(it) } != true) {
        context?.getString(R.string.no_internet)
    } else {
        context?.getString(R.string.something_went_wrong)
    } ?: context!!.getString(R.string.something_went_wrong)
}

/**
 * Returns the first entry whose name equals name, or null for a null list or no match.
 */
fun findPricingByName(name: String?, list: List<OrderPricing>?): OrderPricing? {
    return list?.find { pricing ->
        pricing.getName() == name
    }
}

/**
 * Matches video_vimeo or autoplay_video, ignoring case; a null or empty type gives false.
 */
fun isVideoAutoplayType(type: String?): Boolean {
    return !type.isNullOrEmpty() &&
        (type.equals("video_vimeo", true) || type.equals("autoplay_video", true))
}

/**
 * Sets the user id and device id only when they are stored, the build number always, and the
 * CleverTap ID only when a default CleverTap instance exists; property names come from string
 * resources.
 */
fun logUserProperties(context: Context) {
    val deviceInfo = DeviceInfo.getInstance(context)
    val analyticsHelper = FirebaseAnalytics.getInstance(context)
    val userId = AppPreferences.getUserId(context)

    if (userId != null) {
        analyticsHelper.setUserProperty(context.getString(R.string.userid), userId)
    }
    val deviceId = AppPreferences.getDeviceId(context)
    if (deviceId != null) {
        analyticsHelper.setUserProperty(context.getString(R.string.identifier), deviceId)
    }
    analyticsHelper.setUserProperty(context.getString(R.string.build_number), deviceInfo.versionCode)
    val ctUserProperties = CleverTapAPI.getDefaultInstance(context)
    if (ctUserProperties != null) {
        analyticsHelper.setUserProperty(context.getString(R.string.ct_objectId), ctUserProperties.cleverTapID)
    }
}

/**
 * Stores the PDP media order experiment value under pdp_video_ab_testing only when it is
 * non-empty, so a missing value leaves the previous one in place.
 */
fun saveVideoAbTestingFlag(abTesting: ABTesting?) {
    if (!abTesting?.getPdpMediaOrderAbExperiment().isNullOrEmpty()) {
        val abValue = abTesting?.getPdpMediaOrderAbExperiment()
        if (abValue != null && !abValue.isEmpty()) {
            val context = PurplleApplication.appContext
            val preferences = AppPreferences2.getInstance(context).store
            preferences.putString("pdp_video_ab_testing", abValue)
        }
    }
}
