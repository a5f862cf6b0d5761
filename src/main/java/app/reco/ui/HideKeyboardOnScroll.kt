/*
 * Hides the soft keyboard when a list starts scrolling, first calling the optional
 * onScrollStarted.
 */
package app.reco.ui

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.Composable

@Composable
internal fun HideKeyboardOnScroll(
    listState: LazyListState,
    onScrollStarted: (() -> Unit)?,
    context: Context
) {
    // The effect is keyed on isScrollInProgress, so it restarts on each change. The check below
    // makes it act only when a scroll starts, not when it stops.
    androidx.compose.runtime.LaunchedEffect(listState.isScrollInProgress) {
        if (listState.isScrollInProgress) {
            onScrollStarted?.invoke()
            // If context is not an Activity, the callback still runs but the keyboard is left
            // alone.
            val activity = context as? Activity
            val imm =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // With no focused view there is no window token, so nothing is hidden.
            activity?.currentFocus?.let { focusView ->
                imm?.hideSoftInputFromWindow(
                    focusView.windowToken, 0
                )
            }
        }
    }
}
