/*
 * Turns the current quick-view selection into offer requests and runs the add-to-cart load for
 * them. If no request can be built, it clears loading, shows a toast and stops. Otherwise each
 * result the repository flow emits goes to CartResourceCollector. Cancellation is rethrown; any
 * other exception clears loading and shows a generic toast.
 */
package ui

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CancellationException
import app.quickview.state.QuickViewEffect
import app.quickview.state.QuickViewUiState

class AddTalvavikToCartLambda(
    private val viewModel: FreebieOffersViewModel,
    private val uiState: QuickViewUiState,
) {
    operator suspend fun invoke() {
        try {
            // buildOffersRequests is called inside with(viewModel), and the qualified uiState
            // picks the constructor field rather than a viewModel member.
            val requests = with(viewModel) { this@AddTalvavikToCartLambda.uiState.buildOffersRequests() }
            if (requests.isEmpty()) {
                viewModel._uiState.update { state ->
                    state.copy(isLoading = false)
                }
                viewModel.events.send(QuickViewEffect.ShowToast("No valid offers found"))
                return
            }
            // collect suspends until the flow completes, so results are handled in emission order.
            viewModel.getFreebieOffersUseCase.freebieRepository.loadItems(requests)
                .collect(CartResourceCollector(viewModel, uiState))
        } catch (e: CancellationException) {
            // Rethrown so the catch-all below does not swallow coroutine cancellation or show an
            // error toast for it.
            throw e
        } catch (e: Exception) {
            // Any other exception from building, sending or collecting clears loading so the
            // spinner cannot stay on.
            viewModel._uiState.update { state ->
                state.copy(isLoading = false)
            }
            viewModel.events.send(QuickViewEffect.ShowToast("Something went wrong. Please try again."))
        }
    }
}
