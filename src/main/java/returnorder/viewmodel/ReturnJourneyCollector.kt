/*
 * Turns each emission of the return-journey fetch into updates on the view model's UI state.
 * Loading raises the loading flag, and Error clears it while storing the error. Success first
 * records the order id and check-status URL on the view model, so a later check-status click can
 * use them. It then waits, publishes the journey steps, and in a separate coroutine logs a
 * thank-you page view before sending a page-data event.
 */
package returnorder.viewmodel

import analytics.AnalyticsEvent
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.return_order.ReturnJourneyResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import returnjourney.state.NavigationEvent

internal class ReturnJourneyCollector(
    private val viewModel: ReturnJourneyViewModel,
) : FlowCollector<Resource<ReturnJourneyResponse>> {
    override suspend fun emit(value: Resource<ReturnJourneyResponse>) {
        handleResource(value)
    }

    private suspend fun handleResource(resource: Resource<ReturnJourneyResponse>) {
        when (resource) {
            is Resource.Loading -> {
                viewModel._state.update { it.copy(isLoading = true) }
            }
            is Resource.Error -> {
                viewModel._state.update { it.copy(isLoading = false, error = resource.error) }
            }
            is Resource.Success -> {
                val data: ReturnJourneyResponse? = resource.data
                viewModel.orderId = data?.orderId
                // A null response or a missing journey gives an empty step list rather than an
                // error.
                val journeySteps = data?.journey ?: emptyList()
                viewModel.checkStatusUrl = data?.actions?.checkStatusUrl
                // Keeps the journey screen visible before moving on to the thank-you page.
                delay(4500)
                viewModel._state.update { it.copy(isLoading = false, journeySteps = journeySteps) }
                // This work is launched apart so that the analytics call and the event send, which
                // waits for a receiver, don't hold up collection of further emissions.
                viewModel.viewModelScope.launch {
                    viewModel.analytics.trackPageView(
                        AnalyticsEvent.PageViewEvent(
                            "return_thank_you",
                            "return_thank_you",
                            null,
                            targetEntityType = "return_thank_you",
                            targetEntityId = viewModel.orderId?.toString(),
                            xId = null
                        )
                    )
                    viewModel._events.send(NavigationEvent.CallPageData())
                }
            }
        }
    }
}
