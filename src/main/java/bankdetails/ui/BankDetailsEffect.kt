/*
 * Lists the one-shot actions the bank details screen carries out: opening add or edit, finishing
 * with a result, or showing a toast.
 */
package bankdetails.ui

import com.zalvilix.purplle.domain.models.bank_details.BankDetailsView

sealed interface BankDetailsEffect {
    data object OpenAddBankDetails : BankDetailsEffect
    data class OpenEditBankDetails(val bankDetails: BankDetailsView) : BankDetailsEffect
    data object FinishWithResult : BankDetailsEffect
    data class ShowToast(val message: String) : BankDetailsEffect
}
