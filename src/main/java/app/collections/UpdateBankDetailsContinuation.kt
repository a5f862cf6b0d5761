/*
 * Fetches the bank list through journeyUseCase and hands each Resource to
 * UpdateBankDetailsEmitter, passing on the same scope and flags.
 */
package app.collections

import app.pager.exceptionToNetworkError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

internal class UpdateBankDetailsContinuation(
    private val scope: CoroutineScope,
    private val viewModel: ReturnJourneyViewModel,
    private val isAddEvent: Boolean,
    private val isAddAPI: Boolean
) {
    suspend fun run() {
        try {
            viewModel.journeyUseCase.requestService.listRequests().collect(
                UpdateBankDetailsEmitter(scope, viewModel, isAddEvent, isAddAPI)
            )
        } catch (e: Exception) {
            // A failure is written to the UI state only while the scope is active. Once the scope
            // is cancelled, the state is left exactly as it was.
            if (scope.isActive) {
                viewModel.uiState.update {
                    it.copy(
                        isLoading = false,
                        bankListingView = null,
                        error = e.exceptionToNetworkError(),
                    )
                }
            }
        }
    }
}
