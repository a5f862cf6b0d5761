/*
 * Sends the form's current values as a create request, with isDefault as 1 or 0, and collects the
 * result flow with SetDefaultBankCollector until it completes.
 */
package app.bank.viewmodel

internal class SetDefaultBankLambda(private val viewModel: BankDetailsViewModel) {
    suspend fun invoke() {
        viewModel.addBankDetailsUseCase.requestService.createRequest(
            if (viewModel.uiState.value.isDefault) 1 else 0,
            viewModel.uiState.value.accountHolderName,
            viewModel.uiState.value.accountNumber,
            viewModel.uiState.value.ifscCode,
        ).collect(SetDefaultBankCollector(viewModel))
    }
}
