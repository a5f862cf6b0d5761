/*
 * Loads the return product list page by fetching return reasons and refund eligibility at the same
 * time and merging both results into the view model's uiStateFlow. load marks the page as loading,
 * then runs ReturnPageLoader inside a coroutineScope, so a failure in either async fetch cancels
 * the other and reaches load's catch. Each fetcher wraps its repository flow in a collector that
 * drops Loading values, and first() takes the first Success or Error that remains.
 * ReturnPageLoader picks a state based on which lists came back non-empty, then launches submit
 * handling and the page-view report on viewModelScope, so load does not wait for them.
 */
package app.returnorder4

import androidx.lifecycle.viewModelScope
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.error.NetworkError
import com.zalvilix.purplle.domain.models.return_order.EligibilityCheckResponse
import com.zalvilix.purplle.domain.models.return_order.ReasonConfigResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReturnRequestLoader(private val viewModel: ReturnProductListViewModel) {

    /**
     * Sets loading first. Any exception other than cancellation, including first() finding no non-Loading value, resets
     * the page to an error with both lists cleared.
     */
    suspend fun load() {
        // This is set before the try so the page shows as loading while both requests run, and
        // every path except cancellation clears it again.
        viewModel.uiStateFlow.update { it.copy(isLoading = true) }
        try {
            // coroutineScope waits for both async children and rethrows the first failure here,
            // where the catch below handles it.
            coroutineScope {
                ReturnPageLoader(viewModel, this).run()
            }
        } catch (e: Exception) {
            // The exception is rethrown so that cancelling the caller stops the load instead of
            // showing up as a network error.
            if (e is CancellationException) throw e
            e.printStackTrace()
            viewModel.uiStateFlow.update {
                it.copy(
                    isLoading = false,
                    shipments = null,
                    reasons = null,
                    error = NetworkError(e.message ?: "Something went wrong")
                )
            }
        }
    }

    class ReturnPageLoader(
        private val viewModel: ReturnProductListViewModel,
        private val scope: CoroutineScope,
    ) {
        suspend fun run() {
            // Both requests start before either is awaited, so they run at the same time;
            // deferredReasons holds the eligibility fetch, not the reasons fetch.
            val reasonsDeferred = scope.async { ReasonConfigFetcher(viewModel).fetch() }
            val deferredReasons = scope.async { EligibilityFetcher(viewModel).fetch() }

            val reasonResult = reasonsDeferred.await()
            val eligibilityResult = deferredReasons.await()

            // The page is shown as failed only when both requests failed
            if (listOf(reasonResult, eligibilityResult).all { it is Resource.Error }) {
                // Only shipments are cleared in this branch, so any reasons already in the state
                // are kept.
                viewModel.uiStateFlow.update {
                    it.copy(
                        isLoading = false,
                        shipments = null,
                        error = NetworkError("Something went wrong")
                    )
                }
            } else {
                // Any result that is not a Success, such as an Error from one of the two calls,
                // becomes null here and falls back to the empty lists and strings below.
                val reasonsData = (reasonResult as? Resource.Success)?.data
                val eligibilityData = (eligibilityResult as? Resource.Success)?.data

                val reasons = reasonsData?.reasons ?: emptyList()
                val videoConfig = reasonsData?.videoConfig
                val isFistTimeUser = videoConfig?.isFirstTimeUser ?: false
                val videoLink = videoConfig?.returnGuideDetail?.videoLink.orEmpty()
                val videoLinkIcon = videoConfig?.returnGuideDetail?.videoLinkIcon.orEmpty()
                val note = eligibilityData?.note.orEmpty()
                val shipments = eligibilityData?.shipmentsDetails ?: emptyList()
                // This runs before the state update and whatever the lists hold, so a first-time
                // user with a video link still sees it when no shipments come back.
                if(isFistTimeUser && videoLink.isNotEmpty()) {
                    viewModel.showHowToReturn()
                }

                // For example, 2 shipments and 0 reasons (because the reasons call failed) skip
                // this branch and take the shipments-only branch; submit handling starts only when
                // shipments exist.
                if (shipments.isNotEmpty() && reasons.isNotEmpty()) {
                    viewModel.uiStateFlow.update {
                        it.copy(
                            isLoading = false,
                            note = note,
                            shipments = shipments,
                            reasons = reasons,
                            videoLink = videoLink,
                            videoLinkIcon = videoLinkIcon,
                            error = null
                        )
                    }
                    viewModel.viewModelScope.launch(block = SubmitReturnLambda(viewModel))
                } else if (shipments.isNotEmpty()) {
                    viewModel.uiStateFlow.update {
                        it.copy(
                            isLoading = false,
                            shipments = shipments,
                            error = null
                        )
                    }

                    viewModel.viewModelScope.launch(block = SubmitReturnLambda(viewModel))
                } else if (reasons.isNotEmpty()) {
                    viewModel.uiStateFlow.update {
                        it.copy(
                            isLoading = false,
                            reasons = reasons,
                            error = null
                        )
                    }
                } else {
                    // This covers the case where neither list has items even though at most one
                    // call failed, so the page still falls back to an error.
                    viewModel.uiStateFlow.update {
                        it.copy(
                            isLoading = false,
                            shipments = null,
                            reasons = null,
                            error = NetworkError("Something went wrong")
                        )
                    }
                }
                // This runs for every outcome of the else branch, including the empty-lists error,
                // and uses viewModelScope so it outlives this loader's scope.
                viewModel.viewModelScope.launch {
                    ReturnListNavigator("return_product_list", viewModel.returnId, viewModel).navigate()
                }
            }
        }
    }

    class EligibilityFetcher(private val viewModel: ReturnProductListViewModel) {
        /**
         * A null or empty returnId produces a one-item Error flow without calling the repository.
         * first() returns the first non-Loading value and throws if the flow ends without one,
         * which load turns into the error state.
         */
        suspend fun fetch() =
            EligibilityCollector(
                if (!viewModel.returnId.isNullOrEmpty())
                    viewModel.repository.repository.fetchRefundStatus(viewModel.returnId!!) as Flow<Resource<EligibilityCheckResponse>>
                else flowOf(Resource.Error(message = "Order id is empty"))
            ).first()

        /**
         * Wraps a flow and forwards every upstream value except Loading to the collector.
         */
        class EligibilityCollector(
            private val upstream: Flow<Resource<EligibilityCheckResponse>>
        ) : Flow<Resource<EligibilityCheckResponse>> {
            override suspend fun collect(collector: FlowCollector<Resource<EligibilityCheckResponse>>) {
                upstream.collect(EligibilityEmitFilter(collector))
            }

            class EligibilityEmitFilter(
                private val downstream: FlowCollector<Resource<EligibilityCheckResponse>>
            ) : FlowCollector<Resource<EligibilityCheckResponse>> {
                override suspend fun emit(value: Resource<EligibilityCheckResponse>) {
                    // Dropping Loading here lets first() skip progress values and stop at the
                    // first real result.
                    if (value !is Resource.Loading) downstream.emit(value)
                }
            }
        }
    }

    class ReasonConfigFetcher(private val viewModel: ReturnProductListViewModel) {
        /**
         * This follows the same pattern as EligibilityFetcher but has no id check, so every call
         * requests the reasons from the repository.
         */
        suspend fun fetch() =
            ReasonConfigCollector(viewModel.returnRepository.repository.fetchReturnReasons() as Flow<Resource<ReasonConfigResponse>>).first()

        class ReasonConfigCollector(
            private val upstream: Flow<Resource<ReasonConfigResponse>>
        ) : Flow<Resource<ReasonConfigResponse>> {
            override suspend fun collect(collector: FlowCollector<Resource<ReasonConfigResponse>>) {
                upstream.collect(ReasonConfigEmitFilter(collector))
            }

            class ReasonConfigEmitFilter(
                private val downstream: FlowCollector<Resource<ReasonConfigResponse>>
            ) : FlowCollector<Resource<ReasonConfigResponse>> {
                override suspend fun emit(value: Resource<ReasonConfigResponse>) {
                    if (value !is Resource.Loading) downstream.emit(value)
                }
            }
        }
    }
}
