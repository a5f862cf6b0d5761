/*
 * Holds the return-journey screen's state and one-off navigation events. The return id comes from
 * the navigation route. On the first subscription to stateFlow, a fetch starts, or an error is
 * emitted if the id is absent, and its results go through ReturnJourneyCollector, which writes
 * _state, orderId and checkStatusUrl. onAction turns the check-status click into a navigation
 * event on the same channel the collector uses.
 */
package returnorder.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import analytics4.AnalyticsTracker
import app.returnorder.ReturnReasonUseCase
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.return_order.ReturnJourneyResponse
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import navtypes.navTypeMap
import returnjourney.state.NavigationEvent
import returnjourney.state.ReturnEvent
import returnjourney.state.ReturnJourneyUiState
import returnorder.navigation.ReturnJourneyScreen

@HiltViewModel
internal class ReturnJourneyViewModel @Inject constructor(
    private val repository: ReturnReasonUseCase,
    val analytics: AnalyticsTracker,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val returnId: Long? = savedStateHandle.toRoute<ReturnJourneyScreen>(navTypeMap).srId
    private var started = false
    var orderId: Long? = null
    var checkStatusUrl: String? = null

    val _state = MutableStateFlow(ReturnJourneyUiState())

    // The journey is loaded only once, on the first subscription.
    val stateFlow: StateFlow<ReturnJourneyUiState> =
        _state.onStart {
            // Because started is never reset, a resubscription after the two-millisecond
            // WhileSubscribed timeout does not fetch again; collecting _state simply replays its
            // current value.
            if (started) return@onStart
            started = true
            viewModelScope.launch {
                // A missing route id skips the repository and feeds one Error through the same
                // collector, so the screen shows the error.
                val flow: Flow<Resource<ReturnJourneyResponse>> = if (returnId == null) {
                    flowOf(Resource.Error(message = "Unable to fetch return journey"))
                } else {
                    repository.repository.fetchReturnDetails(returnId) as Flow<Resource<ReturnJourneyResponse>>
                }
                flow.collect(ReturnJourneyCollector(this@ReturnJourneyViewModel))
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(2),
            initialValue = ReturnJourneyUiState(),
        )

    /**
     * This channel is unbuffered, so send suspends until the screen collects, and receiveAsFlow
     * hands each event to only one collector.
     */
    val _events = Channel<NavigationEvent>()

    val eventsFlow: Flow<NavigationEvent> = _events.receiveAsFlow()

    // The check-status button asks for the return's status page (checkStatusUrl).
    fun onAction(event: ReturnEvent) {
        when (event) {
            ReturnEvent.CheckStatusButtonClicked -> viewModelScope.launch { ReturnJourneyEventEmitter(this@ReturnJourneyViewModel) }
        }
    }
}
