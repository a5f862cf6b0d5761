/*
 * Holds one immutable snapshot of the bank-details form: each text input sits beside a nullable
 * error message, next to loading, edit, return-flow and bottom-sheet flags.
 */
package app.bankdetails.state

import com.zalvilix.purplle.domain.models.error.Error

/**
 * The defaults describe an empty, idle form with blank fields, no errors, no account id,
 * isFormValid false and no bottom sheet shown.
 */
data class AddBankDetailsUiState(
    val isLoading: Boolean = false,
    val accountId: Int? = null,
    val accountNumber: String = "",
    val accountNumberError: String? = null,
    val reAccountNumber: String = "",
    val reAccountNumberError: String? = null,
    val ifscCode: String = "",
    val ifscCodeError: String? = null,
    val accountHolderName: String = "",
    val accountHolderNameError: String? = null,
    val isDefault: Boolean = false,

    val isFormValid: Boolean = false,
    val isEdit: Boolean = false,
    val isFromReturn: Boolean = false,
    val showConfirmBankDetailsBottomSheet: Boolean = false,
    val error: Error? = null
)
