/*
 * Shows a button label in the bold button style on one line, ellipsized if long; with no colour
 * set, it inherits the button's content colour.
 */
package app.returnorder.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import theme.getBold

@Composable
internal fun RowScope.ReturnButtonLabel(label: String) {
    Text(
        text = label,
        style = MaterialTheme.getBold().buttonLabel,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}
