package app.bank.viewmodel

internal class SetDefaultBankLambda(private val viewModel: BankDetailsViewModel) {
    /**
     * Saves the current form as a bank entry, with isDefault sent as 1 or 0. Each emission goes to
     * SetDefaultBankCollector.
     */
    suspend fun invoke() {
        viewModel.addBankDetailsUseCase.repository.addBankDetails(
            isDefault = if (viewModel.uiState.value.isDefault) 1 else 0,
            ifscCode = viewModel.uiState.value.ifscCode,
            accountNumber = viewModel.uiState.value.accountNumber,
            accountHolder = viewModel.uiState.value.accountHolderName,
        ).collect(SetDefaultBankCollector(viewModel))
    }
}
