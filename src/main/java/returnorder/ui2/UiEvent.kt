/*
 * Lists user actions on the return-summary screen, and none of them carries a payload.
 */
package returnorder.ui2

sealed interface UiEvent {
    data object ConfirmButtonClicked : UiEvent
    data object RetryClicked : UiEvent
   data object DismissProgressDialog : UiEvent
}
