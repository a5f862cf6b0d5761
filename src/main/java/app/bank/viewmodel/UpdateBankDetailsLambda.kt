package app.bank.viewmodel

internal class UpdateBankDetailsLambda(private val viewModel: BankDetailsViewModel) {
    /**
     * accountId must be set before this is called. If it is null, the !! throws before any request
     * is sent.
     */
    suspend fun invoke() {
        viewModel.updateBankDetailsUseCase.repository.updateBankDetails(
            ifsc = viewModel.uiState.value.ifscCode,
            accountId = viewModel.uiState.value.accountId!!,
            isDefault = if (viewModel.uiState.value.isDefault) 1 else 0,
            accountNumber = viewModel.uiState.value.accountNumber,
            accountName = viewModel.uiState.value.accountHolderName
        ).collect(UpdateBankDetailsCollector(viewModel))
    }
}
