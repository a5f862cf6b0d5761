/*
 * Keeps the state of a gift choice screen: the latest choice response as LiveData, lists of
 * offers, offer ids and selected gifts, and the message and button state that a view can observe.
 * trackClick sits in the companion, so it can be called without an instance. It builds an
 * interaction event and logs it through the application-wide context.
 */
package com.zalvilix.purplle.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.model.choiceoffreebies.ChoiceOfFreebieResponse
import com.zalvilix.purplle.model.choiceoffreebies.FreebieOfferResponse
import com.zalvilix.purpllebase.PurplleApplication
import fc.EventLogger

class ChooseGiftViewModel : ViewModel() {

    val choiceResponse = MutableLiveData<ChoiceOfFreebieResponse>()
    val freebieOffers = ArrayList<FreebieOfferResponse>()
    val offerIds = ArrayList<String>()
    val selectedGifts = ArrayList<String>()

    /**
     * Unlike the lists above, this reference is a var, so a caller can swap in a whole new list.
     */
    var selectedPositions = ArrayList<Int>()
    var selectedGiftId = ""
    var pageType = ""

    /**
     * Both messages start empty and the button starts enabled until other code posts new values.
     */
    val message = MutableLiveData("")
    val subMessage = MutableLiveData("")
    val isButtonEnabled = MutableLiveData(true)

    companion object {
        fun trackClick(pageType: String, user_id: String?, subType: String,
                       value: String, eventViewType: String, pageTypeValue: String) {
            // pageType and pageTypeValue fill the first two arguments, then two empty strings, a
            // fixed "click" type and the user id.
            val event = AnalyticsTracker.buildInteractionEvent(
                    pageType,
                    pageTypeValue,
                    "",
                    "",
                    "click",
                    user_id,
                    subType,
                    value,
                    "0",
                    eventViewType)

            EventLogger.log(PurplleApplication.M, event, "interaction")
        }
    }
}
