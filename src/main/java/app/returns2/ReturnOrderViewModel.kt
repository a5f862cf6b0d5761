/*
 * Loads and exposes the return summary screen's state from navigation arguments. Collecting state
 * starts a single loadReturnDetails run, which fetches the return summary and the return journey
 * in parallel, waits for each to leave the loading state, and merges them into uiState. On success
 * it also records a page-view analytics event and sends a one-off UiEffect through events, which
 * the UI reads from eventFlow. A summary error or any thrown exception ends in a state carrying a
 * NetworkError.
 */
package app.returns2

import analytics.AnalyticsEvent
import analytics4.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.bank_details.BankDetails
import com.zalvilix.purplle.domain.models.error.NetworkError
import com.zalvilix.purplle.domain.models.return_order.ReturnJourneyResponse
import com.zalvilix.purplle.domain.models.return_order.ReturnSummaryResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import returnorder.navigation.ReturnSummaryScreen
import returnorder.ui2.ReturnSummaryUiState
import returnorder.ui2.UiEffect
import app.returnorder.CreateReturnRequestUseCase
import app.returnorder.ReturnReasonUseCase
import app.returnorder.ReturnStatusUseCase

class ReturnOrderViewModel(
    private val summaryRepository: CreateReturnRequestUseCase,
    private val journeyRepository: ReturnReasonUseCase,
    val cache: ReturnStatusUseCase,
    val analytics: AnalyticsTracker,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    // Nav args
    private val route = savedStateHandle.toRoute<ReturnSummaryScreen>()
    val orderId: String = route.orderId ?: ""
     /**
      * Starts from the route's ids, or an empty list when they are absent, and is replaced by the
      * summary response's ids after a successful load.
      */
     var srIds: List<Long>? = route.srIds ?: emptyList()

    val sourceScreen: String? = route.returnType
    val entryPoint: String? = route.refundMode
    /**
     * Passed to the UI state as paymentSource after a successful load.
     */
    val reasonCode: String? = route.source

    val uiState = MutableStateFlow(ReturnSummaryUiState())
    private var loadStarted = false
    var bankDetails: BankDetails? = null
    val state: StateFlow<ReturnSummaryUiState> = uiState
        .onStart {
            // Stops the load from starting again when the WhileSubscribed flow restarts after all
            // collectors leave and a new one arrives; uiState keeps its values in between.
            if (!loadStarted) {
                viewModelScope.launch { loadReturnDetails() }
                loadStarted = true
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), ReturnSummaryUiState())

    /**
     * A Channel created with no arguments has rendezvous capacity, so a send waits until a
     * collector of eventFlow takes the effect, and receiveAsFlow hands each effect to only one
     * collector.
     */
    val events = Channel<UiEffect>()
    val eventFlow = events.receiveAsFlow()


    suspend fun loadReturnDetails() {
        uiState.update { it.copy(isLoading = true) }

        try {
            coroutineScope {
                // first waits for the first non-Loading emission; if the flow ends without one,
                // first throws and the catch block sets the error state.
                val summaryDeferred = async {
                    summaryRepository.submit(orderId, srIds)
                        .first { it !is Resource.Loading }
                }

                val journeyDeferred = async {
                    // Only the first id drives the journey request; with no ids the journey
                    // resolves to an error at once, without calling the repository.
                    val srId = srIds?.firstOrNull()
                    val journeyFlow = if (srId != null) {
                        journeyRepository.repository.fetchReturnDetails(srId) as Flow<Resource<ReturnJourneyResponse>>
                    } else {
                        flowOf(
                            Resource.Error<ReturnJourneyResponse>(
                                message = "Unable to fetch return journey",
                            ),
                        )
                    }
                    journeyFlow.first { it !is Resource.Loading<*> }
                }

                val summaryResult = summaryDeferred.await()
                val journeyResult = journeyDeferred.await()

                // listOf(...).firstOrNull() is always summaryResult, so only a summary error takes
                // this path; for example, a summary Success with a journey Error continues and
                // shows empty journey steps.
                if (listOf(summaryResult, journeyResult).firstOrNull() is Resource.Error) {
                    uiState.update { currentState ->
                        currentState.copy(
                            isLoading = false,
                            error = NetworkError("Something went wrong"),
                        )
                    }
                    return@coroutineScope
                }

                val summaryData = (summaryResult as? Resource.Success<ReturnSummaryResponse>)?.data
                val journeyData = (journeyResult as? Resource.Success<ReturnJourneyResponse>)?.data

                summaryData?.let { data ->
                    val returnItems = data.returnItemDetails.orEmpty()
                    val pickupDetails = data.pickupDetails
                    val totalRefundAmount = data.totalRefundAmount
                    bankDetails = data.bankDetails
                    val journeySteps = journeyData?.journey.orEmpty()
                    // Prefers the ids from the response and falls back to the route's ids, which
                    // may be null.
                    srIds = data.srIds ?: route.srIds
                    uiState.update { currentState ->
                        currentState.copy(
                            isLoading = false,
                            returnItems = returnItems,
                            pickupDetails = pickupDetails,
                            bankDetails = bankDetails,
                            totalRefundAmount = totalRefundAmount,
                            paymentSource = reasonCode,
                            journeySteps = journeySteps,
                            error = null,
                        )
                    }
                    // Launched in viewModelScope rather than the surrounding coroutineScope, so
                    // this function returns without waiting for the analytics call or for a
                    // collector to take the effect.
                    viewModelScope.launch {
                        analytics.trackPageView(
                            AnalyticsEvent.PageViewEvent(
                                pageType = "return_summary",
                                pageTitle = "return_summary",
                                targetEntityType = "return_summary",
                                targetEntityId = orderId,
                                pageTypeValue = orderId,
                                xId = null,
                            ),
                        )
                        events.send(UiEffect.CallPageData())
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val msg = e.message ?: "Something went wrong"
            uiState.update {
                // Builds a fresh state instead of copying the current one, so any items or details
                // loaded earlier are cleared.
                ReturnSummaryUiState(
                    isLoading = false,
                    error = NetworkError(msg),
                )
            }
        }
    }

}
