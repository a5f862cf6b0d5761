/*
 * Holds the state of an address list screen and formats an address into one display line.
 * formatAddress is a companion helper that picks one of four layouts, depending on whether the
 * house number and the second street line have non-blank text. The mutable fields hold cart,
 * address, paging, selection and slot data, which callers set and read directly. Both tracking
 * methods build events with AnalyticsTracker and send them through EventLogger with the held
 * Context. logActivityResponse reads screenName, so that field should be set first.
 */
package com.zalvilix.purplle.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.model.cart.GetCartResponse
import com.zalvilix.purpllebase.model.common.deliverySlots.Slot
import com.zalvilix.purpllebase.model.common.user.Address
import com.zalvilix.purpllebase.model.common.user.AddressResponse
import fc.EventLogger
import zd.EliteMembershipHelper
import java.util.HashMap

class AddressListLatLongViewModel(private val context: Context) : ViewModel() {

    companion object {

        /**
         * A null address gives an empty string. "Blank" here means nothing is left after trimming
         * every character up to and including a space, so a value made only of spaces or tabs
         * counts as missing.
         */
        fun formatAddress(address: Address?): String {
            return if (address != null) {

                if (address.house_no != null
                        && address.house_no.trim({ it <= ' ' }).isNotEmpty()) {
                    // With both parts present, house "12", street1 "MG Road", street2 "Near Park",
                    // city "Pune", state "MH" and postal code "411001" give "12, MG Road, Near
                    // Park,Pune, MH, 411001", with no space before the city.
                    if (address.street2 != null
                            && address.street2.trim({ it <= ' ' }).isNotEmpty()) {
                        (address.house_no + ", "
                                + address.street1 + ", "
                                + address.street2 + ","
                                + address.city
                                + ", " + address.stateName + ", " + address.postalCode)
                    } else (address.house_no + ", "
                            + address.street1 + ", "
                            + address.city + ", "
                            + address.stateName + ", " + address.postalCode)
                }
                // If house number is empty, just look at street 2 and ignore house number
                else {
                    // street1 is used without any check. Without street2, the same sample gives
                    // "MG Road,Pune, MH, 411001", again with no space after the first comma.
                    if (address.street2 != null
                            && address.street2.trim({ it <= ' ' }).isNotEmpty()) {
                        (address.street1 + ", "
                                + address.street2 + ","
                                + address.city + ", "
                                + address.stateName + ", " + address.postalCode)
                    } else (address.street1 + ","
                            + address.city
                            + ", " + address.stateName + ", "
                            + address.postalCode)
                }
            } else ""
        }
    }

    var cartResponse: GetCartResponse?=null
    var addressResponse: AddressResponse? = null
    var isLoading: Boolean = false
    var isEditing: Boolean = false
    var isSelected: Boolean = false
    var selectedAddress: Address? = null
    var defaultAddress: Address? = null
    var pageIndex: Int = 0
    var pageSize: Int = 0

    var selectedSlot: Slot? = null

    /**
     * screenName becomes the first argument of every event built by logActivityResponse.
     */
    var screenName: String = ""
    var source: String = ""
    var target: String = ""


    fun trackAddressClick(
            pageName: String?, pageId: String?, subType: String?,
            gaEvent: String?, gaAction: String?, value: String, actionCd: String?
    ) {
        // The page type is fixed to "address_listing" and the second argument is empty. The elite
        // flag is read from EliteMembershipHelper when the event is built, and the type is fixed
        // to "CLICK" with a literal "0".
        val event = AnalyticsTracker.buildInteractionEvent(
                "address_listing",
                "",
                pageId,
                EliteMembershipHelper.isElite(),
                "CLICK",
                gaEvent,
                gaAction,
                value,
                "0",
                actionCd
        )
        EventLogger.log(context, event, "interaction")
    }


    fun logActivityResponse(pageIndex: Int, pageId: String?,
                            pageSubType: String?, pageTypeValue: String?,
                            objectValue: String?, params: HashMap<String, String>) {
        // The page index argument is passed last. pageTypeValue sits fifth, with pageSubType
        // before pageId, the reverse of the order LocationMapViewModel uses.
        val event = AnalyticsTracker.buildActivityEvent(screenName, "default", "", "page",
                pageTypeValue, pageSubType, pageId, params, objectValue, pageIndex)
        EventLogger.log(context, event, "activity_response")

    }
}
