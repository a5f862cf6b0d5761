/*
 * Turns each state of a delete request's result flow into form state and one-off results. Loading
 * sets isLoading, and Error or Success clears it before anything is sent on events.
 */
package app.bank.viewmodel

import app.bankdetails.state.BankDetailsResult
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.bank_details.UpdateDefaultBankResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class DeleteBankCollector(
    private val viewModel: BankDetailsViewModel,
) : FlowCollector<Resource<UpdateDefaultBankResponse>> {
    override suspend fun emit(value: Resource<UpdateDefaultBankResponse>) {
        when (value) {
            is Resource.Loading -> {
                viewModel.uiState.update { state ->
                    state.copy(isLoading = true)
                }
            }

            is Resource.Error -> {
                viewModel.uiState.update { state ->
                    state.copy(isLoading = false)
                }
                viewModel.events.emit(BankDetailsResult.Error(value.message))
            }

            is Resource.Success -> {
                viewModel.uiState.update { state ->
                    state.copy(isLoading = false)
                }
                // A result is sent only when the status is exactly "success". A status of
                // "Success", or no response at all, sends nothing, because ignoreCase is false and
                // a null status never equals it.
                if (value.data?.status.equals("success", false))
                    viewModel.events.emit(BankDetailsResult.Success(value.data?.message))
            }
        }
    }
}
