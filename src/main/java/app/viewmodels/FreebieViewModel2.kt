/*
 * Holds state for a choice-of-freebies screen as LiveData and plain lists, none of which this
 * class fills or reads itself, and offers a static helper that sends a click interaction event to
 * analytics.
 */
package app.viewmodels

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics2.EventDataBuilder
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.model.choiceoffreebies.ChoiceOfFreebieResponse
import com.zalvilix.purplle.model.choiceoffreebies.FreebieOfferResponse
import com.zalvilix.purpllebase.PurplleApplication

@StabilityInferred(parameters = 0)
class FreebieViewModel2 : ViewModel() {
    val freebieResponse: MutableLiveData<ChoiceOfFreebieResponse> = MutableLiveData()
    /**
     * The plain ArrayLists are not observable, so changes to freebieOffers, offerTitles, positions
     * and tags notify no one; only the MutableLiveData fields do.
     */
    val freebieOffers: ArrayList<FreebieOfferResponse> = ArrayList()
    val offerTitles: ArrayList<String> = ArrayList()
    var positions: ArrayList<Int> = ArrayList()
    val tags: ArrayList<String> = ArrayList()
    val searchQuery: MutableLiveData<String> = MutableLiveData( "")
    val selectedFilter: MutableLiveData<String> = MutableLiveData("")
    var pageTitle: String = ""
    val visible: MutableLiveData<Boolean> = MutableLiveData( true)
    var lastEvent = ""

    companion object {
        @JvmStatic
        fun trackInteraction(
            pageType: String,
            type: String,
            subType: String,
            value: String,
            eventViewType: String,
            pageTypeValue: String,
        ) {
            // The argument order differs from this method's own: pageTypeValue goes second, then
            // two empty strings and a fixed "click", then type, subType and value, a fixed "0" and
            // eventViewType.
            val analyticsEvent2 = AnalyticsTracker.newShopHomeEvent(
                pageType,
                pageTypeValue,
                "",
                "",
                "click",
                type,
                subType,
                value,
                "0",
                eventViewType,
            )
            // The event is sent under the name "interaction", with the application instance as
            // context.
            EventDataBuilder.trackEvent(
                PurplleApplication.T,
                "interaction",
                analyticsEvent2,
            )
        }
    }
}
