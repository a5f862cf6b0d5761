/*
 * Holds the address-listing screen's state for its UI and sends its analytics. The mutable fields
 * carry selection, cart, slot and page values that callers set and read directly. formatAddress is
 * a stateless helper that turns an Address into one display line. The two tracking methods each
 * build an event through AnalyticsTracker and hand it to EventDataBuilder.trackEvent with the
 * application as context.
 */
package app.viewmodels

import analytics2.EventDataBuilder
import androidx.lifecycle.ViewModel
import app.prefs.AppPreferences
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.Hilt_PurplleAndroidApplication
import com.zalvilix.purplle.model.cart.GetCartResponse
import com.zalvilix.purpllebase.model.common.deliverySlots.Slot
import com.zalvilix.purpllebase.model.common.user.Address
import com.zalvilix.purpllebase.model.common.user.AddressResponse

class AddressListingViewModel(private val application: Hilt_PurplleAndroidApplication) :
    ViewModel() {

    var isSelectingAddress = false
    var isEditing = false
    var addressResponse: AddressResponse? = null
    var isLoaded = false
    var cartResponse: GetCartResponse? = null
    var selectedAddress: Address? = null
    var defaultAddress: Address? = null
    var selectedIndex = 0
    var pageIndex = 0
    var selectedSlot: Slot? = null
    var sourceScreen = ""
    var addressId = ""
    var pincode = ""
    var venueId: String? = null
    var preferredPayment: String? = null
    var userEmail: String? = null
    var cartTotal: String? = null
    /** The delivery option chosen on the slot sheet (1 the default slot, 2 a picked time slot). */
    var selectedBtn = 1
    var pageName = ""
    val context: Hilt_PurplleAndroidApplication get() = application

    companion object {
        /**
         * Returns "" for a null address. A part counts as present only if it is non-empty after
         * trimming, so whitespace-only values are dropped. For example, house_no "12", street1 "MG
         * Road", blank street2, city "Pune", stateName "MH" and postalCode "411001" give "12, MG
         * Road, Pune, MH, 411001". street1, city, stateName and postalCode are always included
         * without checks.
         */
        fun formatAddress(address: Address?): String {
            address?.let { it ->
                return if (it.house_no?.trim { it <= ' ' }?.isNotEmpty() == true && it.street2?.trim { it <= ' ' }
                        ?.isNotEmpty() == true
                ) {
                    "${it.house_no}, ${it.street1}, ${it.street2},${it.city}, ${it.stateName}, ${it.postalCode}"
                } else if (it.house_no?.trim { it <= ' ' }?.isNotEmpty() == true) {
                    "${it.house_no}, ${it.street1}, ${it.city}, ${it.stateName}, ${it.postalCode}"
                } else if (it.street2?.trim { it <= ' ' }?.isNotEmpty() == true) {
                    "${it.street1}, ${it.street2},${it.city}, ${it.stateName}, ${it.postalCode}"
                } else {
                    "${it.street1},${it.city}, ${it.stateName}, ${it.postalCode}"
                }
            }
            return ""
        }
    }

    fun trackAddressClick(
        screenName: String?,
        itemId: String?,
        eventName: String?,
        section: String?,
        position: String?,
        value: String,
        mode: String?
    ) {

        // The screen name passed on is always "address_listing" and the action is always "CLICK".
        // screenName and eventName are not forwarded. The cached lat-long key from AppPreferences
        // goes in as an extra field.
        AnalyticsTracker.newShopHomeEvent(
            "address_listing",
            "",
            itemId,
            AppPreferences.getLatLongCacheKey(),
            "CLICK",
            section,
            position,
            value,
            "0",
            mode
        ).let {
            EventDataBuilder.trackEvent(
                application,
                "interaction",
                it
            )
        }
    }

    fun trackPageResponse(
        screenLoadTime: Int,
        imageUrl: String?,
        method: String?,
        eventName: String?,
        interaction: String?,
        browser: HashMap<String, String>?
    ) {
        // The screen comes from the sourceScreen field rather than a parameter, so set
        // sourceScreen before calling or the event goes out with "".
        AnalyticsTracker.newApiErrorEvent(
            sourceScreen,
            "default",
            "",
            0,
            "page",
            eventName,
            method,
            imageUrl,
            browser,
            interaction,
            screenLoadTime
        ).let {
            EventDataBuilder.trackEvent(
                application,
                "activity_response",
                it
            )
        }
    }

}
