/*
 * Declares the user events a refund screen can raise: picking a return type or refund mode, adding
 * bank details, confirming and retrying.
 */
package refund.ui

import returnorder.ui.RefundMethod
import returnorder.ui.RefundMode

sealed interface RefundAction {
    data class ReturnTypeSelected(val returnType: RefundMethod) : RefundAction
    data object AddBankDetailsClicked : RefundAction
    data object ConfirmButtonClicked : RefundAction
    data object RetryClicked : RefundAction
    data class RefundModeSelected(val refundMode: RefundMode) : RefundAction
}
