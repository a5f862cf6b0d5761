/*
 * Holds an immutable snapshot of the bank details listing screen: loading, listing or error, the
 * selected row and which confirmation bottom sheet is visible.
 */
package bankdetails.ui

import com.zalvilix.purplle.domain.models.bank_details.BankDetailsListingView
import com.zalvilix.purplle.domain.models.error.Error

data class BankDetailsListingUiState(
    val isLoading: Boolean = true,
    val bankListingView: BankDetailsListingView? = null,
    val error: Error? = null,
    val selectedIndex: Int = 0,
    val showSetAsDefaultBottomSheet: Boolean = false,
    val showDeleteBankDetailsBottomSheet: Boolean = false,
    val responseData: Any? = null
)
