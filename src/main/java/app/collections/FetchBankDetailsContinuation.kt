/*
 * Runs one bank-details request for reqFlag and passes each emitted Resource to
 * BankDetailsEmitter. If the request or the collector throws, loading and the list are cleared and
 * the exception is stored as a network error.
 */
package app.collections

import app.pager.exceptionToNetworkError
import kotlinx.coroutines.flow.update

internal class FetchBankDetailsContinuation(
    private val viewModel: ReturnJourneyViewModel,
    private val reqFlag: Int
) {
    suspend fun run() {
        try {
            viewModel.resultRepository.requestService.getRequest(reqFlag).collect(
                BankDetailsEmitter(viewModel)
            )
        } catch (e: Exception) {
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
