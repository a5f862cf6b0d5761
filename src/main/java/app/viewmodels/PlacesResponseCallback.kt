/*
 * Turns a successful autocomplete response into a list of SearchAutoCompleteData, one per
 * prediction in the same order, each holding the primary text, secondary text and place id. It
 * resumes the waiting coroutine with that list.
 */
package app.viewmodels

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.zalvilix.purplle.model.cart.SearchAutoCompleteData
import kotlin.coroutines.Continuation

class PlacesResponseCallback(
    private val placesViewModel: PlacesViewModel,
    private val continuation: Continuation<List<SearchAutoCompleteData>>
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        // The cast is unchecked, so a result of any other type throws ClassCastException here and
        // the continuation is never resumed.
        val response = result as FindAutocompletePredictionsResponse
        val predictions = response.autocompletePredictions
        val suggestions =
            predictions.map { prediction ->
                SearchAutoCompleteData(
                    prediction.getPrimaryText(null).toString(),
                    prediction.getSecondaryText(null).toString(),
                    prediction.placeId
                )
            }
        continuation.resumeWith(Result.success(suggestions))
    }
}
