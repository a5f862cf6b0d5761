/*
 * Supplies the date picker's dismiss button label, styled the same as the confirm label.
 */
package app.ui.datepicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.AppColors
import theme.getBold

/**
 * Built as a lambda so TextButton can invoke it inside its row.
 */
internal fun DismissButtonContent(text: String): @Composable RowScope.() -> Unit = {
    Text(
        text = text,
        style = MaterialTheme.getBold().style,
        color = AppColors.primary
    )
}
