/*
 * Maps each BankDetailsEvent onto ReturnJourneyViewModel. Bottom-sheet flags and the selected
 * index are written into uiState, navigation goes through eventChannel, and set-default, delete
 * and edit run as suspend calls in viewModelScope. Both approve actions read the item at
 * selectedIndex, so an earlier item click decides which bank they act on.
 */
package app.bankdetails

import androidx.lifecycle.viewModelScope
import app.collections.ReturnJourneyViewModel
import bankdetails.ui.BankDetailsEffect
import bankdetails.ui.BankDetailsEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Flag changes go into uiState. Navigation is sent as a one-shot event, and because send suspends
 * it runs inside viewModelScope.
 */
internal fun ReturnJourneyViewModel.onAction(action: BankDetailsEvent) {
    when (action) {
        is BankDetailsEvent.OnAddBankDetailsClick -> {
            viewModelScope.launch {
                eventChannel.send(BankDetailsEffect.OpenAddBankDetails)
            }
        }
        is BankDetailsEvent.OnApproveDefaultClick -> {
            // The id is read before launching, so a later change of selection does not affect the
            // call. A null listing, list or id falls back to 0.
            val selectedBankId =
                uiState.value.bankListingView?.bankDetailsList?.get(uiState.value.selectedIndex)?.id ?: 0
            viewModelScope.launch {
                // Make API call to set as default
                setDefaultBank(selectedBankId)
            }
        }
        is BankDetailsEvent.OnBankDetailsItemClick -> {
            uiState.update {
                // Selecting an item also clears isLoading. The position is stored as given.
                it.copy(isLoading = false, selectedIndex = action.position)
            }
        }
        is BankDetailsEvent.OnDeleteBankDetailsClick -> {
            // Opening the delete sheet leaves selectedIndex unchanged, so the delete acts on the
            // last clicked item.
            uiState.update {
                it.copy(showDeleteBankDetailsBottomSheet = true)
            }
        }
        is BankDetailsEvent.OnDismissDeleteBankDetailsBottomSheet -> {
            uiState.update {
                it.copy(showDeleteBankDetailsBottomSheet = false)
            }
        }
        is BankDetailsEvent.OnDismissSetAsDefaultBottomSheet -> {
            uiState.update {
                it.copy(showSetAsDefaultBottomSheet = false)
            }
        }
        is BankDetailsEvent.OnEditBankDetailsClick -> {
            viewModelScope.launch {
                // Handle edit bank details logic
                editBankDetails(action)
            }
        }

        BankDetailsEvent.Refresh -> {
            // Refresh reuses launchStatusJob rather than a separate reload path.
            launchStatusJob()
        }

        BankDetailsEvent.OnApproveDeleteClick -> {
            // Same lookup and fallback to 0 as for set-as-default.
            val selectedBankId =
                uiState.value.bankListingView?.bankDetailsList?.get(uiState.value.selectedIndex)?.id ?: 0
            viewModelScope.launch {
                // Handle delete bank details logic
                deleteBankDetails(selectedBankId)
            }
        }

        BankDetailsEvent.OnSetAsDefaultClick -> {
            uiState.update {
                it.copy(showSetAsDefaultBottomSheet = true)
            }
        }
    }
}
