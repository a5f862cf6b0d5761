/*
 * Supplies the date picker's confirm button label, drawn bold in the primary color.
 */
package app.ui.datepicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.AppColors
import theme.getBold

/**
 * Returns a RowScope lambda, matching TextButton's content parameter.
 */
internal fun ConfirmButtonContent(text: String): @Composable RowScope.() -> Unit = {
    Text(
        text = text,
        style = MaterialTheme.getBold().style,
        color = AppColors.primary
    )
}
