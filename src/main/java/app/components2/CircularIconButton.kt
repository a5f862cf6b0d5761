/*
 * Draws caller content inside a filled circular IconButton. For a positive badgeCount it also
 * overlays a small circular badge showing that number. The outer Box holds both: the button sits
 * at its top start and the badge aligns to its top end.
 */
package app.components2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import theme.AppColors
import theme.getBold
import theme.getSize

/**
 * The caller's modifier styles only the button, not the outer Box or the badge, and color fills
 * the circle behind the content.
 */
@Composable
@JvmName("CircularIconButton")
fun CircularIconButton(
    modifier: Modifier,
    color: Color = AppColors.c,
    content: @Composable () -> Unit,
    onClick: () -> Unit,
    badgeCount: Int = 0,
) {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        IconButton(
            onClick = {
                onClick.invoke()
            },
            modifier = modifier.background(color, CircleShape).clip(CircleShape),
            content = {
                content()
            },
        )
        // A zero or negative count shows no badge; a count of 5 shows "5", and longer numbers are
        // cut to one line with an ellipsis.
        if (badgeCount > 0) {
            // The offset moves the badge right by i and up by i, since y is negated, so it sticks
            // out past the corner.
            val bageModifier =
                Modifier
                    .align(Alignment.TopEnd)
                    .offset(MaterialTheme.getSize().i, MaterialTheme.getSize().i * -1)
                    .size(MaterialTheme.getSize().z)
                    .clip(CircleShape)
                    .background(AppColors.v)
            Box(
                modifier = bageModifier,
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "$badgeCount",
                    color = AppColors.c,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.getBold().g,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
