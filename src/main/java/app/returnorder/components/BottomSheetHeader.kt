/*
 * Shows a bottom-sheet title inside a surface with the theme's header elevation and header colour.
 * The title, text style and dismiss callback are passed unchanged to BottomSheetHeaderContent.
 */
package app.returnorder.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import theme.AppColors
import theme.size
import theme.bold

@Composable
fun BottomSheetHeader(
    modifier: Modifier = Modifier,
    title: String,
    onDismiss: () -> Unit,
    style: TextStyle = MaterialTheme.bold.headline
) {
    Surface(
        modifier = modifier,
        shadowElevation = MaterialTheme.size.headerElevation,
        color = AppColors.headerBackground
    ) {
        // onDismiss is handed over as onClose, so closing the header runs the caller's dismiss
        // action directly.
        BottomSheetHeaderContent(
            title = title,
            textStyle = style,
            onClose = onDismiss
        )
    }
}
