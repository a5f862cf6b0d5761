/*
 * Shows a long toast with a fixed message when the given state has a non-null freebieError;
 * otherwise it does nothing.
 */
package app.cymevia.ui

import android.content.Context
import android.widget.Toast
import app.quickview.state.QuickViewUiState

class ErrorToastEffect(
    private val uiState: QuickViewUiState,
    private val context: Context
) {
    suspend operator fun invoke() {
        if (uiState.freebieError != null) {
            Toast.makeText(
                context,
                "Something went wrong ",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
