/*
 * Turns QuickView effects into Android side effects. Plain messages show a short toast and errors
 * show a long toast. When the bottom sheet is dismissed, the current query text and the refresh
 * flag go to the callback held in onAction.
 */
package app.cymevia.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.quickview.state.QuickViewEffect

class CymeViaEventHandler(
    private val context: Context,
    private val onAction: State<(String, Boolean) -> Unit>,
    private val query: MutableState<String>,
) : (QuickViewEffect) -> Unit {
    override fun invoke(event: QuickViewEffect) {
        when (event) {
            is QuickViewEffect.ShowToast -> {
                // show toast
                Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
            }

            is QuickViewEffect.DismissBottomSheet -> {
                // Both State values are read when the effect arrives, so the callback gets the
                // latest query and whatever lambda onAction holds at that moment.
                onAction.value(query.value, event.shouldRefresh)
            }

            is QuickViewEffect.ShowError -> {
                Toast.makeText(
                    context,
                    event.error.message,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
