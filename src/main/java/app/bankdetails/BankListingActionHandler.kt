package app.bankdetails

import androidx.lifecycle.viewModelScope
import app.collections.ReturnJourneyViewModel
import bankdetails.ui.BankListingActions
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Flag changes go into _uiState. Navigation is sent as a one-shot event, and because send suspends
 * it runs inside viewModelScope.
 */
internal fun ReturnJourneyViewModel.onAction(action: BankListingActions) {
    when (action) {
        is BankListingActions.OnAddBankDetailsClick -> {
            viewModelScope.launch {
                _eventFlow.send(UiEvent.OnAddBankDetailsClick)
            }
        }
        is BankListingActions.OnApproveDefaultClick -> {
            // selectedIndex must lie within the list, or get throws. A null view or list falls
            // back to id 0.
            val selectedBankId =
                _uiState.value.bankListingView?.bankDetailsList?.get(_uiState.value.selectedIndex)?.id ?: 0
            viewModelScope.launch {
                // Make API call to set as default
                setDefaultBank(selectedBankId)
            }
        }
        is BankListingActions.OnBankDetailsItemClick -> {
            _uiState.update {
                // The position stored here is the one later default and delete approvals act on.
                it.copy(isLoading = false, selectedIndex = action.position)
            }
        }
        is BankListingActions.OnDeleteBankDetailsClick -> {
            // This only opens the sheet. Deletion waits for OnApproveDeleteClick.
            _uiState.update {
                it.copy(showDeleteBankDetailsBottomSheet = true)
            }
        }
        is BankListingActions.OnDismissDeleteBankDetailsBottomSheet -> {
            _uiState.update {
                it.copy(showDeleteBankDetailsBottomSheet = false)
            }
        }
        is BankListingActions.OnDismissSetAsDefaultBottomSheet -> {
            _uiState.update {
                it.copy(showSetAsDefaultBottomSheet = false)
            }
        }
        is BankListingActions.OnEditBankDetailsClick -> {
            viewModelScope.launch {
                // Handle edit bank details logic
                editBankDetails(action)
            }
        }

        BankListingActions.Refresh -> {
            launchStatusJob(3)
        }

        BankListingActions.OnApproveDeleteClick -> {
            // Same rule as the default approval: selectedIndex must be in range, and a null list
            // gives id 0.
            val selectedBankId =
                _uiState.value.bankListingView?.bankDetailsList?.get(_uiState.value.selectedIndex)?.id ?: 0
            viewModelScope.launch {
                // Handle delete bank details logic
                deleteBankDetails(selectedBankId)
            }
        }

        BankListingActions.OnSetAsDefaultClick -> {
            _uiState.update {
                it.copy(showSetAsDefaultBottomSheet = true)
            }
        }
    }
}
