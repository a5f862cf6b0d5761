/*
 * Handles a failed Places autocomplete request. It posts an ERROR Resource2 with the exception
 * message to mutableResults, records the failure through trackPlacesSuggestion, and then resumes
 * the suspended caller with the same exception, so the caller's coroutine throws it.
 */
package app.viewmodels

import app.helpers.LocationStatus
import app.helpers.Resource2
import com.zalvilix.purplle.model.cart.SearchAutoCompleteData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import l8.e_2

class PlacesFailureListener(
    private val placesViewModel: PlacesViewModel,
    private val continuation: Continuation<List<SearchAutoCompleteData>>
) : e_2 {
    override fun onFailure(exception: Exception) {
        placesViewModel.mutableResults.j(
            null, Resource2(
                LocationStatus.ERROR,
                null,
                "An unexpected error occurred: ${exception.message}"
            )
        )
        placesViewModel.trackPlacesSuggestion(
            "places_auto_suggestion",
            "geocoding",
            exception.message ?: "",
            HashMap(),
            exception.localizedMessage ?: "",
            0,
            "places_auto_suggestion"
        )

        // This call comes after posting and tracking, so both have happened before the caller
        // resumes. Resuming the same continuation a second time throws IllegalStateException.
        continuation.resumeWithException(exception)
    }
}
