/*
 * Holds the refund/redispatch screen state, reading the order id and item ids from the navigation
 * route. The summary load is launched when state is first collected, and loadSummary folds
 * Loading, Success and Error results into uiState. One-off navigation events go out through a
 * channel exposed as eventFlow. On success it also records a page view and sends a page-data
 * event.
 */
package constants

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import analytics.AnalyticsEvent
import analytics4.AnalyticsTracker
import app.returnorder.CreateReturnRequestUseCase
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import refund.ui.RefundNavigation
import refund.ui.RefundRedispatchUiState
import returnorder.navigation.RefundRedispatchScreen

class ReturnRefundViewModel(
    private val repository: CreateReturnRequestUseCase,
    val tracker: AnalyticsTracker,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val returnId: String
    val itemIds: List<Long>
    /**
     * Stops onStart from launching another load when state is collected again after the 5-second
     * WhileSubscribed timeout.
     */
    private var summaryLoaded = false

    /**
     * Missing route values fall back to an empty id and an empty list, and loadSummary still
     * submits them.
     */
    init {
        val route = savedStateHandle.toRoute<RefundRedispatchScreen>()
        returnId = route.orderId ?: ""
        itemIds = route.srIds ?: emptyList()
    }

    val uiState = MutableStateFlow(RefundRedispatchUiState())

    // The return summary is fetched once, on the first collection of the state.
    val state: StateFlow<RefundRedispatchUiState> = uiState.onStart {
        if (!summaryLoaded) {
            viewModelScope.launch(block = ReturnSummaryLoader(this@ReturnRefundViewModel))
            // Set as soon as the load is launched, not when it finishes, so collecting state again
            // never relaunches it.
            summaryLoaded = true
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), RefundRedispatchUiState())

    /**
     * A rendezvous channel: send suspends until a collector of eventFlow takes the event, and each
     * event reaches only one collector.
     */
    val events = Channel<RefundNavigation>()

    val eventFlow = events.receiveAsFlow()

    /**
     * Fetches the return summary into uiState. ReturnSummaryLoader runs it on the first collection
     * of the state and on retry.
     */
    suspend fun loadSummary() {
        repository.submit(returnId, itemIds).collect { result ->
            when (result) {
                is Resource.Loading -> {
                    uiState.update { s -> s.copy(isLoading = true) }
                }

                is Resource.Success -> {
                    val data = result.data
                    // Quantity is at least 1, so the per-unit refund never divides by zero;
                    // refundAmount 300 with quantity 3 gives 100.0. Bank details are kept only
                    // when the response flags a default.
                    uiState.update { s ->
                        s.copy(
                            isLoading = false,
                            returnItems = data?.returnItemDetails?.map { item ->
                                val qty = maxOf(item.quantity ?: 0, 1)
                                ReturnShipmentItem(
                                    id = item.productId,
                                    orderItemId = item.orderItemId,
                                    name = item.productName,
                                    imageUrl = item.thumbnailUrl,
                                    refundAmount = item.refundAmount?.let { ra -> ra.toDouble() / qty },
                                    srId = item.srId,
                                    selectedQuantity = qty,
                                )
                            },
                            pickupDetails = data?.pickupDetails,
                            bankDetails = if (data?.hasDefaultBankDetails == true) data.bankDetails else null,
                            paymentSource = data?.paymentSource,
                            paymentType = data?.orderType,
                            bankDetailCount = data?.bankDetailCount,
                            totalRefundAmount = data?.totalRefundAmount,
                            error = null,
                        )
                    }
                    // Runs in its own coroutine because events.send suspends until the screen
                    // receives, which would otherwise stall collection of the summary.
                    viewModelScope.launch {
                        tracker.trackPageView(AnalyticsEvent.PageViewEvent("return_type","return_type",null,targetEntityType = "return_type",targetEntityId = returnId, xId = null))
                        events.send(RefundNavigation.CallPageData())
                    }
                }

                is Resource.Error -> {
                    // Only isLoading and error change, so previously loaded items stay in the
                    // state.
                    uiState.update { s ->
                        s.copy(isLoading = false, error = result.error)
                    }
                }
            }
        }
    }
}
