/*
 * Lists the actions the bank-details form can report: one change event per input carrying its new
 * value, plus three button presses.
 */
package app.bankdetails.state

/**
 * Because the class is sealed, a when over these events can be exhaustive without an else branch.
 */
sealed class BankDetailsEvent {
    data class AccountNumberChanged(val value: String) : BankDetailsEvent()
    data class ReAccountNumberChanged(val value: String) : BankDetailsEvent()
    data class IfscCodeChanged(val value: String) : BankDetailsEvent()
    data class AccountHolderNameChanged(val value: String) : BankDetailsEvent()
    data class IsDefaultChanged(val value: Boolean) : BankDetailsEvent()

    object SaveClicked : BankDetailsEvent()
    object SubmitClicked: BankDetailsEvent()
    object CancelClicked : BankDetailsEvent()
}
