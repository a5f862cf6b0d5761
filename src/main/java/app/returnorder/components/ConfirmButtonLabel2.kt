/*
 * Shows a fixed "Confirm" text in the theme's bold label style, callable only from a RowScope such
 * as a button's content.
 */
package app.returnorder.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.getBold

@Composable
fun RowScope.ConfirmButtonLabel() {
    Text(text = "Confirm", style = MaterialTheme.getBold().label)
}
