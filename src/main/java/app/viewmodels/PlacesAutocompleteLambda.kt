package app.viewmodels

import android.util.Log
import app.helpers.LocationStatus
import app.helpers.Resource2
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.zalvilix.purplle.model.cart.SearchAutoCompleteData
import kotlinx.coroutines.flow.FlowCollector as h_2
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun h_2<List<SearchAutoCompleteData>>.emitPlaces(
    debouncedQuery: String,
    sessionViewModel: PlacesViewModel
) {
    // Use the Places API to get autocomplete predictions
    val token = AutocompleteSessionToken.newInstance()
    // Create a new programmatic Autocomplete prediction request.
    val autocompletePredictionsRequest =
        FindAutocompletePredictionsRequest.builder()
            .setSessionToken(token)
            .setQuery(debouncedQuery)
            .setCountries("IN")
            .build()

    // Suspends until one of the listeners resumes the continuation. On failure it resumes with an
    // exception, so emit is skipped and the exception reaches the collector.
    val placesResponse =
        suspendCoroutine<List<SearchAutoCompleteData>> { continuation ->
            sessionViewModel.placesClient?.findAutocompletePredictions(
                autocompletePredictionsRequest
            )?.h(PlacesResponseCallback(sessionViewModel, continuation)::invoke)
                ?.d(l8.j.a, PlacesFailureListener(sessionViewModel, continuation))
                ?: run {
                    // With no client there is no request. The error is logged, posted to
                    // mutableResults and resumed as an exception, as a failed request is.
                    Log.e(
                        "CheckoutLocationBottomSheet_d",
                        "PlacesClient is null"
                    )
                    sessionViewModel.mutableResults.j(
                        null, Resource2(
                            LocationStatus.ERROR,
                            null,
                            "PlacesClient is not initialized."
                        )
                    )
                    continuation.resumeWithException(IllegalStateException("PlacesClient is not initialized."))
                }
        }

    // Emit the suggestions as a List
    emit(placesResponse)
}
