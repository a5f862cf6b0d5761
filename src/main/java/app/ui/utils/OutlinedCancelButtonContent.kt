/*
 * Shows a "Cancel" label in the theme's bold button-label style, for use as a button's row
 * content.
 */
package app.ui.utils

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.getBold

class OutlinedCancelButtonContent {

    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = "Cancel",
            style = MaterialTheme.getBold().buttonLabel
        )

    }
}
