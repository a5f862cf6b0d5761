package app.returns2

import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.return_order.ConfirmReturnResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import returnorder.ui2.UiEffect

/**
 * Confirms a return for the order held by the view model.
 *
 * The request is validated first; an invalid request yields a single [Resource.Error].
 * The resulting flow is collected and its [Resource] states are handled
 * (Loading → dialog loading, Success → navigate, Error → toast).
 */
internal class ConfirmReturnLambda(private val viewModel: ReturnOrderViewModel) {

    /**
     * Validates the return request, makes the repository call if it is valid, then collects the flow.
     *
     * @param scope  the coroutine scope the block runs in
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Values are read once into locals, so the checks and the repository call see the same
        // values, and the null checks smart-cast them to non-null.
        val orderId = viewModel.orderId
        val srNumbers = viewModel.srIds
        val status = viewModel.sourceScreen
        val refundMode = viewModel.entryPoint
        val bankDetails = viewModel.bankDetails
        val repository = viewModel.cache.repository

        // Check order matters. A redispatch returns before the refund checks, so it is confirmed
        // with any refund mode or bank details, even null ones. Only the first failing check is
        // reported.
        val result: Flow<Resource<ConfirmReturnResponse>> = when {
            orderId.isNullOrEmpty() ->
                flowOf<Resource<ConfirmReturnResponse>>(
                    Resource.Error(null, "Order id is empty")
                )

            srNumbers.isNullOrEmpty() ->
                flowOf<Resource<ConfirmReturnResponse>>(
                    Resource.Error(null, "No SR found")
                )

            status.isNullOrEmpty() ->
                flowOf<Resource<ConfirmReturnResponse>>(
                    Resource.Error(null, "Please select whether you want a refund or redelivery")
                )

            // A redispatch needs no refund details
            status == "rvp-redispatch" ->
                repository.submitRefundDetails(orderId, srNumbers.map(Long::toString), status, refundMode.orEmpty(), bankDetails) as Flow<Resource<ConfirmReturnResponse>>

            refundMode.isNullOrEmpty() ->
                flowOf<Resource<ConfirmReturnResponse>>(
                    Resource.Error(null, "Refund mode is required")
                )

            // Bank details are required only for "bank_account". Other refund modes go through
            // with null bank details.
            refundMode == "bank_account" && bankDetails == null ->
                flowOf<Resource<ConfirmReturnResponse>>(
                    Resource.Error(null, "Bank details are required for bank account refund")
                )

            else ->
                repository.submitRefundDetails(orderId, srNumbers.map(Long::toString), status, refundMode.orEmpty(), bankDetails) as Flow<Resource<ConfirmReturnResponse>>
        }

        // Validation failures run through this same collector, so they become a toast like
        // repository errors do. This suspends until the flow completes.
        result.collect(ConfirmCollector(viewModel))
    }

    // -------------------------------------------------------------------------
    // Collector that maps the confirm-return result onto UI state and effects
    // -------------------------------------------------------------------------

    private inner class ConfirmCollector(private val viewModel: ReturnOrderViewModel) :
        FlowCollector<Resource<ConfirmReturnResponse>> {

        override suspend fun emit(value: Resource<ConfirmReturnResponse>) {
            handleResult(value)
        }

        private suspend fun handleResult(resource: Resource<ConfirmReturnResponse>) {
            when (resource) {

                is Resource.Loading -> {
                    // show dialog loading
                    viewModel.uiState.update {
                        it.copy(isDialogLoading = true)
                    }
                }

                is Resource.Success -> {
                    // srId is null when the response carries no data. Navigation still happens
                    // with null.
                    val srId = resource.data?.srId

                    // hide dialog loading
                    viewModel.uiState.update {
                        // The loading flag is cleared before the 500 ms delay, so the dialog
                        // closes before navigation.
                        it.copy(isDialogLoading = false)
                    }

                    // short pause before navigating
                    delay(500L)

                    viewModel.events.send(UiEffect.NavigateToJourneyScreen(srId))
                }

                is Resource.Error -> {
                    // hide dialog loading
                    viewModel.uiState.update {
                        it.copy(isDialogLoading = false)
                    }

                    // The generic text is used when the error or its message is null.
                    val message = resource.error?.message ?: "Something went wrong"

                    viewModel.events.send(UiEffect.ShowToast(message))
                }
            }
        }
    }
}
