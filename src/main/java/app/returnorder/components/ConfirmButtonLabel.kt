/*
 * Draws the bold "Confirm" text used as a button label; the RowScope receiver limits it to
 * row-based button content.
 */
package app.returnorder.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.getBold

@Composable
fun RowScope.ConfirmButtonLabel() {
    Text("Confirm", style = MaterialTheme.getBold().button)
}
