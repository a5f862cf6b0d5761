/*
 * Runs the confirm-return request for the view model's returnOrderId and turns each emitted
 * Resource into UI changes. ConfirmReturnFlow.run picks the source flow and collects it with
 * ConfirmReturnCollector. The collector toggles isDialogLoading in viewModel.uiState and sends a
 * toast or navigation effect through viewModel.imageEvents. run suspends until the source flow
 * completes.
 */
package app.returnorder3

import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.return_order.ConfirmReturnResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import returnimage.ReturnImageReUploadEffect

// class: ConfirmReturnCollector
// object: ConfirmReturnFlow
class ConfirmReturnCollector(
    private val viewModel: ImageReuploadViewModel
) : FlowCollector<Resource<ConfirmReturnResponse>> {

    override suspend fun emit(value: Resource<ConfirmReturnResponse>) {
        handleResource(value)
    }

    private suspend fun handleResource(resource: Resource<ConfirmReturnResponse>) {
        when (resource) {

            // ---------------- LOADING ----------------
            is Resource.Loading -> {
                viewModel.uiState.update {
                    it.copy(isDialogLoading = true)
                }
            }

            // ---------------- ERROR ----------------
            is Resource.Error -> {
                // A null error, or a null message inside it, falls back to the generic text.
                val message = resource.error?.message ?: "Something went wrong"

                // The dialog loader is cleared before the toast is sent, so the UI stops spinning
                // even if the send suspends.
                viewModel.uiState.update {
                    it.copy(isDialogLoading = false)
                }

                viewModel.imageEvents.send(
                    ReturnImageReUploadEffect.ShowToast(message)
                )
            }

            // ---------------- SUCCESS ----------------
            is Resource.Success -> {
                viewModel.uiState.update {
                    it.copy(isDialogLoading = false)
                }

                // srId is null when data is null, and navigation is still sent with that null
                // value.
                val response = resource.data
                val srId = response?.srId

                // Short pause before navigating to the journey screen
                kotlinx.coroutines.delay(500)

                viewModel.imageEvents.send(
                    ReturnImageReUploadEffect.NavigateToJourneyScreen(srId)
                )
            }
        }
    }
}

internal object ConfirmReturnFlow {

    suspend fun run(viewModel: ImageReuploadViewModel) {
        val orderId = viewModel.returnOrderId
        // A null or empty order id never reaches the repository; it yields a one-item flow holding
        // an Error, so the collector still clears loading and shows a toast.
        val confirmFlow: Flow<Resource<ConfirmReturnResponse>> = if (!orderId.isNullOrEmpty()) {
            viewModel.returnUseCase.repository.fetchReturnStatus(orderId) as Flow<Resource<ConfirmReturnResponse>>
        } else {
            flowOf(Resource.Error<ConfirmReturnResponse>(message = "Something went wrong"))
        }
        confirmFlow
            .collect(
                ConfirmReturnCollector(
                viewModel = viewModel
            )
        )

    }
}
