/*
 * Holds the state that the loader and collector share: a QuickViewUiState flow, a channel of
 * one-shot effects, the item being shown and the gathered offer ids. buildOffersRequests turns the
 * per-slab product selections into one OffersRequest per offer.
 */
package ui

import analytics4.AnalyticsTracker
import androidx.lifecycle.ViewModel
import app.talvavik.offers.FreebieRepositoryHolder
import app.talvavik.offers.FreebieUseCase
import app.quickview.state.QuickViewUiState
import com.zalvilix.purplle.Hilt_PurplleAndroidApplication
import com.zalvilix.purplle.model.choiceoffreebies.OffersRequest
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import app.quickview.state.QuickViewEffect
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class FreebieOffersViewModel(
    val application: Hilt_PurplleAndroidApplication,
    val repository: AnalyticsTracker,
    val getFreebieOffersUseCase: FreebieRepositoryHolder,
    val tracker: FreebieUseCase
) : ViewModel() {

    internal val _uiState = MutableStateFlow(QuickViewUiState())
    val uiState: StateFlow<QuickViewUiState> = _uiState.asStateFlow()



    internal val events = Channel<QuickViewEffect>()
    /**
     * receiveAsFlow hands each effect to only one collector.
     */
    val eventsFlow = events.receiveAsFlow()

    internal var selectedItem: CymeViaItem? = null
    internal val offerIds = ArrayList<String>()


    /**
     * Clears the state, offer ids and item so that results from an earlier item do not leak into
     * the next load.
     */
    fun reset() {
        _uiState.value = QuickViewUiState()
        offerIds.clear()
        selectedItem = null

    }

    internal fun QuickViewUiState.buildOffersRequests(): List<OffersRequest> {
        val offerIdsList = this.freebieResponse?.allOffers?.mapNotNull { response -> response?.offerId } ?: emptyList()
        // A slab index looks up the offer id at the same position in the list of non-null ids, and
        // pairs with a missing or empty id are dropped.
        val selectedEntries: List<Pair<String, String>> = this.selectedItems
            .map { (index, pid) -> Pair(offerIdsList.getOrNull(index), pid) }
            .filter { (oid, pid) -> !oid.isNullOrEmpty() && !pid.isNullOrEmpty() }
            .map { (oid, pid) -> Pair(oid!!, pid!!) }

        return selectedEntries.map { (oid, pid) ->
            val idx = oid.toIntOrNull() ?: 0
            val couponCode = this@FreebieOffersViewModel.selectedItem?.couponCode ?: ""
            OffersRequest(
                offerId = idx,
                couponCode = couponCode,
                quantity = 1,
                productIds = listOf(pid.toIntOrNull() ?: 0).map { product -> "$product" }.toMutableList(),
            )
        }
    }
}
