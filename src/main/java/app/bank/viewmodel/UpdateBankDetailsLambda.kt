/*
 * Sends the current form as an update for the stored accountId, which must be non-null, with
 * isDefault as 1 or 0. The result flow is collected through UpdateBankDetailsCollector.
 */
package app.bank.viewmodel

internal class UpdateBankDetailsLambda(private val viewModel: BankDetailsViewModel) {
    suspend fun invoke() {
        viewModel.updateBankDetailsUseCase.requestService.updateRequest(
            viewModel.uiState.value.accountNumber,
            viewModel.uiState.value.accountId!!,
            if (viewModel.uiState.value.isDefault) 1 else 0,
            viewModel.uiState.value.ifscCode,
            viewModel.uiState.value.accountHolderName
        ).collect(UpdateBankDetailsCollector(viewModel))
    }
}
