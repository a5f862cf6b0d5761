/*
 * Handles the result flow of the create request that SetDefaultBankLambda starts. Loading sets the
 * form's loading flag, and Error clears it and sends its message on events. On Success the next
 * step depends on isFromReturn. When it is set, a delete request starts with the id from the
 * response. When it is not, the response message is sent as a success result.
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

internal class SetDefaultBankCollector(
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
                (viewModel.events.emit(BankDetailsResult.Error(value.message)))
            }

            is Resource.Success -> {
                if (viewModel.isFromReturn) {
                    // The delete request gets the id from the response, or 0 when the response or
                    // its id is missing.
                    val bankId = value.data?.id ?: 0
                    // The delete runs in its own coroutine, so emit returns without waiting, and
                    // DeleteBankCollector reports how it ends. An exception thrown during it is
                    // caught, and uiState.error is set to the value that exceptionToNetworkError
                    // builds.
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
