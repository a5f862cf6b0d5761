/*
 * Suspending function object that collects the Resource stream from
 * requestService.deleteRequest(pageId) and maps each emission onto the view model. Loading and
 * Error update uiState, while Success either sends an effect or starts a status job, then sends a
 * toast. Invoking it suspends until the stream ends.
 */
package app.collections

import app.pager.exceptionToNetworkError
import bankdetails.ui.BankDetailsEffect
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.bank_details.UpdateDefaultBankResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class LoadPageFlowLambda(
    val viewModel: ReturnJourneyViewModel,
    val pageId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // collect runs emit one value at a time in this coroutine, so each eventChannel.send
            // must be received before the next emission is handled.
            viewModel.pageDataSource.requestService.deleteRequest(pageId).collect(object : FlowCollector<Resource<UpdateDefaultBankResponse>> {
                override suspend fun emit(value: Resource<UpdateDefaultBankResponse>) {
                    val resource: Resource<UpdateDefaultBankResponse> = value
                    when (resource) {
                        is Resource.Loading -> {
                            viewModel.uiState.update { it.copy(isLoading = true) }
                        }

                        is Resource.Error -> {
                            // Positional copy: the three arguments follow
                            // BankDetailsListingUiState's constructor order, so reordering its
                            // fields changes what this sets.
                            viewModel.uiState.update { it.copy(false, null, resource.error) }
                        }

                        is Resource.Success -> {
                            val data = resource.data
                            // Case-sensitive match. A null data or status makes the equals call
                            // false, so that case takes the else branch and clears loading.
                            if (data?.status.equals("success", false)) {
                                if (viewModel.isFromReturn) {
                                    viewModel.eventChannel.send(BankDetailsEffect.FinishWithResult)
                                } else {
                                    // Starts a separate coroutine in viewModelScope and returns at
                                    // once without waiting for it.
                                    viewModel.launchStatusJob()
                                }
                            } else {
                                viewModel.uiState.update { it.copy(isLoading = false) }
                            }
                            // Sent on success and non-success alike; a null message becomes the
                            // text "null".
                            viewModel.eventChannel.send(BankDetailsEffect.ShowToast((resource.data?.message).toString()))
                        }
                    }
                }
            })
        } catch (e: Exception) {
            // Exceptions from the request or from the handlers above end collection and are turned
            // into an error state via exceptionToNetworkError.
            viewModel.uiState.update { it.copy(false, null, exceptionToNetworkError(e)) }
        }
    }
}
