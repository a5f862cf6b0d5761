/*
 * Renders a one-line section title asking the user to select a return reason, with the theme's
 * content padding on both sides.
 */
package app.returnorder.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import theme.medium
import theme.size

@Composable
fun GstInputField() {
    // Capped at one line so that a narrow width truncates it with an ellipsis rather than
    // wrapping.
    Text(
        text = "Select reason for return *",
        modifier = Modifier.padding(horizontal = MaterialTheme.size.contentPadding),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.medium.sectionTitle
    )

}
