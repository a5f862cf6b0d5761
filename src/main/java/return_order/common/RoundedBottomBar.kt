/*
 * Wraps caller content in a Material 3 Card with the surface color, theme elevation and no border.
 * The top and bottom corners use separate radii from the size theme.
 */
package return_order.common

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppColors
import theme.getSize

@Composable
fun RoundedBottomBar(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // Both top corners share topCornerRadius and both bottom corners share bottomCornerRadius, so
    // the two edges can round differently.
    Card(
        modifier = modifier,
        shape =
            RoundedCornerShape(
                topStart = MaterialTheme.getSize().topCornerRadius,
                topEnd = MaterialTheme.getSize().topCornerRadius,
                bottomEnd = MaterialTheme.getSize().bottomCornerRadius,
                bottomStart = MaterialTheme.getSize().bottomCornerRadius,
            ),
        colors =
            CardDefaults.cardColors(
                containerColor = AppColors.surface,
            ),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = MaterialTheme.getSize().cardElevation,
            ),
        border = null,
    ) {
        // The content is placed inside the Card's column, so several children stack vertically,
        // but the lambda has no ColumnScope receiver for weight or align.
        content()
    }
}
