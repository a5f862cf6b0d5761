/*
 * Keeps the state of a bank account form, checks each field as it changes and sends the finished
 * form to a service that creates or updates the account. Screen events enter through onAction,
 * which changes one field at a time through updateUiState; that method also works out whether the
 * whole form is valid from all four fields. On submit, a helper object reads the current state and
 * collects the service's result flow into a collector. The collector writes the loading and error
 * flags back into uiState and sends outcomes on events. The two values read from SavedStateHandle
 * are fixed once the object is built.
 */
package app.bank.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bankdetails.state.AddBankDetailsUiState
import app.bankdetails.state.BankDetailsEvent
import app.bankdetails.state.BankDetailsResult
import com.zalvilix.purplle.Hilt_PurplleAndroidApplication
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.bank_details.BankDetailsView
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecase.AddBankDetailsRepository
import usecase.DeleteBankDetailsRepository
import usecase.UpdateBankDetailsRepository

/**
 * The three request holders, uiState and events are public because the helper and collector
 * classes in this package use them directly.
 */
class BankDetailsViewModel(
    val application: Hilt_PurplleAndroidApplication,
    val addBankDetailsUseCase: AddBankDetailsRepository,
    val updateBankDetailsUseCase: UpdateBankDetailsRepository,
    val deleteBankDetailsUseCase: DeleteBankDetailsRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {


    /**
     * All form state lives here, and every write goes through update, so each change is a copy of
     * the state before it.
     */
    val uiState = MutableStateFlow(AddBankDetailsUiState())
    /**
     * Refers to the same MutableStateFlow object as uiState, not to a read-only view of it.
     */
    val uiStateFlow = uiState
    /**
     * Created with no replay and no extra buffer, so emit waits until every current subscriber has
     * taken the result. A result emitted while nothing is collecting is dropped.
     */
    val events =
        MutableSharedFlow<BankDetailsResult>()
    val eventFlow = events

    /**
     * Both keys come from string resources and are read once, at construction. isFromReturn is
     * false when its key is missing, and bankDetailsToEdit is then null.
     */
    val isFromReturn: Boolean =
        savedStateHandle.get<Boolean>(application.getString(R.string.isFromReturn)) ?: false
    val bankDetailsToEdit: BankDetailsView? =
        savedStateHandle.get<BankDetailsView>(application.getString(R.string.editBankDetails))

    /**
     * The form's events: an edit stores the field with its check, Save opens the confirmation sheet,
     * Submit closes it and sends the form (an update for a prefilled account, else a new one), and
     * Cancel closes the sheet.
     */
    fun onAction(event: BankDetailsEvent) {
        // Each field change stores the new value with that field's own error message. The
        // confirmation is compared with the account number already held in state.
        when (event) {
            is BankDetailsEvent.AccountNumberChanged ->
                updateUiState(accountNumber = event.value, accountNumberError = validateAccountNumber(event.value))
            is BankDetailsEvent.ReAccountNumberChanged ->
                updateUiState(
                    reEnterAccountNumber = event.value,
                    reEnterNumberError = validateAccountNumberConfirmation(event.value, uiState.value.accountNumber)
                )
            is BankDetailsEvent.IfscCodeChanged -> updateUiState(ifscCode = event.value, ifscCodeError = validateIfsc(event.value))
            is BankDetailsEvent.AccountHolderNameChanged ->
                updateUiState(accountHolderName = event.value, accountNameError = validateAccountName(event.value))
            is BankDetailsEvent.IsDefaultChanged -> updateUiState(isDefault = event.value)
            BankDetailsEvent.SaveClicked -> uiState.update { it.copy(showConfirmBankDetailsBottomSheet = true) }
            BankDetailsEvent.CancelClicked -> uiState.update { it.copy(showConfirmBankDetailsBottomSheet = false) }
            // The sheet is closed at once. The request runs in viewModelScope, so it is cancelled
            // if the ViewModel is cleared.
            BankDetailsEvent.SubmitClicked -> {
                uiState.update { it.copy(showConfirmBankDetailsBottomSheet = false) }
                viewModelScope.launch {
                    // A non-null accountId chooses the update request, and otherwise a new account
                    // is created. The choice uses the state as it is when the coroutine runs.
                    if (uiState.value.accountId != null) UpdateBankDetailsLambda(this@BankDetailsViewModel).invoke()
                    else SetDefaultBankLambda(this@BankDetailsViewModel).invoke()
                }
            }
        }
    }

    /**
     * Each parameter defaults to the current state value, so a caller passes only what changed.
     * The error arguments are stored as given.
     */
    fun updateUiState(
        accountNumber: String = uiState.value.accountNumber,
        accountNumberError: String? = uiState.value.accountNumberError,
        reEnterAccountNumber: String = uiState.value.reAccountNumber,
        reEnterNumberError: String? = uiState.value.reAccountNumberError,
        ifscCode: String = uiState.value.ifscCode,
        ifscCodeError: String? = uiState.value.ifscCodeError,
        accountHolderName: String = uiState.value.accountHolderName,
        accountNameError: String? = uiState.value.accountHolderNameError,
        isDefault: Boolean = uiState.value.isDefault,
    ) {
        // Validity comes from running the validators again, not from the stored errors. For
        // example, "12345" typed twice, IFSC "ABCD0123456" and name "A" give true. A confirmation
        // of "1234" makes it false. isDefault plays no part.
        val isFormValid = (validateAccountNumber(accountNumber) == null &&
                validateAccountNumberConfirmation(
                    reAccountNumber = reEnterAccountNumber,
                    accountNumber = accountNumber
                ) == null
                && validateIfsc(ifscCode) == null
                && validateAccountName(accountHolderName) == null)

        uiState.update { state ->
            state.copy(
                accountNumber = accountNumber,
                accountNumberError = accountNumberError,
                reAccountNumber = reEnterAccountNumber,
                reAccountNumberError = reEnterNumberError,
                ifscCode = ifscCode,
                ifscCodeError = ifscCodeError,
                accountHolderName = accountHolderName,
                accountHolderNameError = accountNameError,
                isDefault = isDefault,
                isFormValid = isFormValid
            )
        }
    }

    /**
     * Blankness is checked before length, so "   " gets the blank message. Names of up to 32
     * characters pass, and 33 characters get the length message. Every message starts with "*".
     */
    fun validateAccountName(name: String): String? {
        return when {
            name.isBlank() -> {
                "*" + application.getString(R.string.acc_name_cannot_be_blank)
            }

            name.length > 32 -> {
                "*" + application.getString(R.string.acc_name_error_msg)
            }

            else -> null
        }
    }

    /**
     * Only blankness and length are checked, with an 18-character limit: 18 characters pass and 19
     * fail.
     */
    fun validateAccountNumber(number: String): String? {
        return when {
            number.isBlank() -> {
                "*" + application.getString(R.string.acc_no_cannot_be_blank)
            }

            number.length > 18 -> {
                "*" + application.getString(R.string.acc_no_error_msg)
            }

            else -> null
        }
    }

    fun validateIfsc(ifsc: String): String? =
        when {
            ifsc.isBlank() -> "*" + application.getString(R.string.ifsc_cannot_be_blank)
            // The code must be 11 characters: four capital letters, a literal 0, then six capital
            // letters or digits. "ABCD0123456" passes. "abcd0123456" and "ABCD1123456" fail.
            !Regex("^[A-Z]{4}0[A-Z0-9]{6}$").matches(ifsc) -> {
                "*" + application.getString(R.string.ifsc_error_msg)
            }

            else -> null
        }

    /**
     * Blankness is tested first and reuses the account number's blank message. Otherwise the two
     * strings must match exactly, with no trimming and with case counted.
     */
    fun validateAccountNumberConfirmation(
        reAccountNumber: String,
        accountNumber: String,
    ): String? {
        return when {
            reAccountNumber.isBlank() -> {
                "*" + application.getString(R.string.acc_no_cannot_be_blank)
            }

            reAccountNumber != accountNumber -> {
                "*" + application.getString(R.string.acc_no_mismatch_error_msg)
            }

            else -> null
        }
    }

}
