/*
 * Feeds each result of a bank-details request into the view model. Loading turns the spinner on. A
 * Success whose status equals "success" starts the status job, and any other Success only clears
 * loading. Either way, every Success then sends its message as a toast. Error clears loading and
 * the list and stores the error.
 */
package app.collections

import bankdetails.ui.BankDetailsEffect
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.bank_details.UpdateDefaultBankResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class BankDetailsEmitter(private val viewModel: ReturnJourneyViewModel) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        when (value) {
            is Resource.Loading -> {
                viewModel.uiState.update { uiState ->
                    uiState.copy(isLoading = true)
                }
            }
            is Resource.Success -> {
                // The status check is case-sensitive, so "SUCCESS" takes the else branch. A null
                // payload also takes the else branch, because the safe call yields null and null
                // never equals "success".
                val data = value.data as UpdateDefaultBankResponse?
                if (data?.status.equals("success")) viewModel.launchStatusJob()
                else viewModel.uiState.update { uiState -> uiState.copy(isLoading = false) }
                viewModel.eventChannel.send(
                    BankDetailsEffect.ShowToast(data?.message.toString())
                )
            }

            is Resource.Error -> {
                // Unlike Success, Error also sets bankListingView to null, so any list shown
                // before disappears.
                viewModel.uiState.update { uiState ->
                    uiState.copy(
                        isLoading = false,
                        bankListingView = null,
                        error = value.error
                    )
                }
            }
        }
    }
}
