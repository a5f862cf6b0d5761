/*
 * Reports a bank-details operation as error or success, each with an optional message.
 */
package app.bankdetails.state

sealed class BankDetailsResult {
    data class Error(val message: String?) : BankDetailsResult()
    data class Success(val message: String?) : BankDetailsResult()
}
