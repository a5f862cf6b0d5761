/*
 * Draws a full-width transparent row that holds a close icon button, which calls onClose when
 * tapped.
 */
package app.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun CloseIconWrapper(
    onClose: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) {

        // The button's own CenterEnd alignment overrides the Box's TopStart default, so the icon
        // sits at the end edge, centred vertically.
        IconButton(
            onClick = onClose,
            modifier = Modifier
                .align(Alignment.CenterEnd)
        ) {
            BannerComposables.closeIcon()
        }
    }
}
