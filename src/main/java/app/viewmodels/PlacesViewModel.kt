/*
 * Wraps the Places SDK for address search: searchPlaces turns typed text into suggestions on
 * predictions, and fetchPlaceDetails turns a picked suggestion into coordinates on placeDetails.
 * lastQuery lets searchPlaces drop answers for older text, and failed suggestion requests go to
 * analytics through trackPlacesSuggestion. SuggestionSearch writes the state flow.
 */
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.zalvilix.purplle.model.cart.PlaceDetailData
import com.zalvilix.purplle.model.cart.SearchAutoCompleteData

@StabilityInferred(parameters = 0)
class PlacesViewModel(val context: Context) : ViewModel() {
    val mutableState: MutableStateFlow<Resource2<Any?>> = MutableStateFlow(Resource2<Any?>(LocationStatus.SUCCESS, null, null))
    /**
     * state is the same MutableStateFlow object as mutableState, not a read-only view, so a write
     * through either is seen through both; results mirrors mutableResults in the same way.
     */
    val state: MutableStateFlow<Resource2<Any?>> = mutableState
    val mutableResults: MutableStateFlow<Resource2<Any?>> = MutableStateFlow(Resource2<Any?>(LocationStatus.SUCCESS, null, null))
    val results: MutableStateFlow<Resource2<Any?>> = mutableResults
    var lastQuery : String? = null
    var lastPlaceId : String? = null
    /**
     * If reading the key or initialising Places throws, the client is null, and every call below
     * made through ?. does nothing, so nothing is ever published.
     */
    val placesClient: PlacesClient? = try {
        val key = context.getString(R.string.geo_api_key)
        Places.initializeWithNewPlacesApiEnabled(context, key)
        Places.createClient(context)
    } catch (e: Exception) {
        e.localizedMessage
        null
    }

    private val predictionList = MutableStateFlow<List<SearchAutoCompleteData>>(emptyList())
    /** The autocomplete suggestions of the latest query. */
    val predictions: StateFlow<List<SearchAutoCompleteData>> = predictionList
    /**
     * With no replay and one buffer slot, an emission made while no collector is active is lost.
     */
    private val placeDetail = MutableSharedFlow<PlaceDetailData>(extraBufferCapacity = 1)
    /** The picked suggestion with its coordinates, once fetched. */
    val placeDetails: SharedFlow<PlaceDetailData> = placeDetail

    /**
     * Asks Places for suggestions (India only) for the typed text; an empty text clears them, and
     * an answer to an older query than the last is dropped. A failure is tracked.
     */
    fun searchPlaces(query: String) {
        // lastQuery is set before the empty check, so clearing the text also discards a late
        // answer, e.g. the late reply for "Pu".
        lastQuery = query
        if (query.isEmpty()) {
            predictionList.value = emptyList()
            return
        }
        // Each request gets a fresh session token, and results are limited to India.
        val request = FindAutocompletePredictionsRequest.builder()
            .setSessionToken(AutocompleteSessionToken.newInstance())
            .setQuery(query)
            .setCountries("IN")
            .build()
        // The failure path skips the lastQuery check, so errors from outdated queries are still
        // tracked.
        placesClient?.findAutocompletePredictions(request)
            ?.addOnSuccessListener { response ->
                if (query == lastQuery) {
                    predictionList.value = response.autocompletePredictions.map {
                        SearchAutoCompleteData(it.getPrimaryText(null).toString(), it.getSecondaryText(null).toString(), it.placeId)
                    }
                }
            }
            ?.addOnFailureListener { e ->
                trackPlacesSuggestion(query, "geocoding", e.message ?: "", HashMap(), e.localizedMessage ?: "", 0, "places_auto_suggestion")
            }
    }

    /** Fetches the coordinates of a picked suggestion and publishes it on placeDetails. */
    fun fetchPlaceDetails(place: SearchAutoCompleteData) {
        // A suggestion without a placeId returns early and leaves lastPlaceId unchanged.
        val placeId = place.placeId ?: return
        lastPlaceId = placeId
        placesClient?.fetchPlace(FetchPlaceRequest.newInstance(placeId, listOf(Place.Field.LOCATION)))
            ?.addOnSuccessListener { response ->
                val latLng = response.place.location
                // The addresses come from the suggestion itself; a missing location gives null
                // latitude and longitude strings.
                placeDetail.tryEmit(PlaceDetailData(place.primaryAddress, place.secondaryAddress,
                    latLng?.latitude?.toString(), latLng?.longitude?.toString()))
            }
    }

    /**
     * Only query, responseType, parameter and addressType from the caller reach the event; the
     * names and the counts are fixed.
     */
    fun trackPlacesSuggestion(
        query : String,
        type : String,
        responseType : String,
        parameter: HashMap<String, String>,
        addressType: String,
        timeTaken: Int,
        errorMessage: String) {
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
