package app.viewmodels

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import analytics2.EventDataBuilder
import app.helpers.LocationStatus
import app.helpers.Resource2
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purpllebase.PurplleApplication
import kotlinx.coroutines.flow.MutableStateFlow as m1_2
import kotlinx.coroutines.flow.MutableStateFlow

@StabilityInferred(parameters = 0)
class PlacesViewModel(val context: Context) : ViewModel() {
    /**
     * Both holders start as SUCCESS with no data and no message, so observers see an idle,
     * non-loading state before any query.
     */
    val mutableState: m1_2<Resource2<Any?>> = MutableStateFlow(Resource2<Any?>(LocationStatus.SUCCESS, null, null))
    /**
     * This is the same object as mutableState, so anything written through mutableState is seen
     * here.
     */
    val state: m1_2<Resource2<Any?>> = mutableState
    val mutableResults: m1_2<Resource2<Any?>> = MutableStateFlow(Resource2<Any?>(LocationStatus.SUCCESS, null, null))
    val results: m1_2<Resource2<Any?>> = mutableResults
    var lastQuery : String? = null
    var lastPlaceId : String? = null
    /**
     * If reading the key, initializing Places or creating the client throws, placesClient is null,
     * and callers must handle a missing client.
     */
    val placesClient: PlacesClient? = try {
        val key = context.getString(R.string.geo_api_key)
        Places.initializeWithNewPlacesApiEnabled(context, key)
        Places.createClient(context)
    } catch (e: Exception) {
        e.localizedMessage
        null
    }

    fun trackPlacesSuggestion(
        query : String,
        type : String,
        responseType : String,
        parameter: HashMap<String, String>,
        addressType: String,
        timeTaken: Int,
        errorMessage: String) {
        // The event name is fixed to places_auto_suggestion and the source to geocoding; query,
        // responseType, parameter and addressType come from the caller.
        val analyticsEvent = AnalyticsTracker.newApiErrorEvent(
            "places_auto_suggestion",
            PurplleApplication.T.getString(R.string.default_str),
            "places_auto_suggestion",
            0,
            PurplleApplication.T.getString(R.string.page),
            query,
            "geocoding",
            responseType,
            parameter,
            addressType,
            0
        )
        EventDataBuilder.trackEvent(context, "activity_response", analyticsEvent)
    }
}
