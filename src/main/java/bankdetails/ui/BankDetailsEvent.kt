/*
 * Lists the user actions sent from the bank details screen: refresh, add, select, edit, and
 * opening, approving or dismissing the set-as-default and delete bottom sheets.
 */
package bankdetails.ui

import com.zalvilix.purplle.domain.models.bank_details.BankDetailsView

sealed interface BankDetailsEvent {

    data object Refresh : BankDetailsEvent

    data object OnDismissSetAsDefaultBottomSheet : BankDetailsEvent

    data object OnDismissDeleteBankDetailsBottomSheet : BankDetailsEvent

    data object OnSetAsDefaultClick : BankDetailsEvent

    data object OnDeleteBankDetailsClick : BankDetailsEvent

    data object OnApproveDefaultClick : BankDetailsEvent

    data object OnApproveDeleteClick : BankDetailsEvent

    data object OnAddBankDetailsClick : BankDetailsEvent

    /**
     * Carries the index of the tapped item in the listing.
     */
    data class OnBankDetailsItemClick(
        val position: Int
    ) : BankDetailsEvent

    data class OnEditBankDetailsClick(val bankDetails: BankDetailsView) : BankDetailsEvent
}
