/*
 * Handles the result flow of the update request that UpdateBankDetailsLambda starts. Loading
 * raises the loading flag, and Error lowers it and sends its message on events. Success sends the
 * response message, unless isFromReturn is set; in that case it starts a delete request for the id
 * the response returns.
 */
package app.bank.viewmodel

import androidx.lifecycle.viewModelScope
import app.bankdetails.state.BankDetailsResult
import app.pager.exceptionToNetworkError
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.bank_details.UpdateDefaultBankResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class UpdateBankDetailsCollector(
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
                if (viewModel.isFromReturn) {
                    // If the response or its id is missing, 0 is what the delete request receives.
                    val bankId = value.data?.id ?: 0
                    // Launched separately in viewModelScope, so this emit finishes before the
                    // delete does. DeleteBankCollector reports the delete's outcome, and any
                    // exception ends up in uiState.error through exceptionToNetworkError.
                    viewModel.viewModelScope.launch {
                        try {
                            viewModel.deleteBankDetailsUseCase.requestService.deleteRequest(bankId).collect(
                                DeleteBankCollector(
                                    viewModel
                                )
                            )
                        } catch (e: Exception) {
                            viewModel.uiState.update { state ->
                                state.copy(isLoading = false, error = exceptionToNetworkError(e))
                            }
                        }
                    }
                } else {
                    viewModel.events.emit(BankDetailsResult.Success(value.data?.message))
                }
            }
        }
    }
}
