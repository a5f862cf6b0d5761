/*
 * Closed set of effect values: toast text, an error, or bottom-sheet dismissal whose refresh flag
 * defaults to false.
 */
package app.quickview.state

sealed class QuickViewEffect {
    data class ShowToast(val message: String) : QuickViewEffect()
    data class ShowError(val error: Error) : QuickViewEffect()
    data class DismissBottomSheet(val shouldRefresh: Boolean = false) : QuickViewEffect()
}
