/*
 * Draws a clickable rounded banner that shows a pill-shaped "NOTE" tag followed by the given text
 * in one row. Every dimension comes from the theme size set and every color from AppColors, so
 * restyling is done there rather than here.
 */
package app.returnorder.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.pager.clickableWithoutRipple
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize

@Composable
fun ReturnNoteBanner(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    val size = MaterialTheme.getSize()
    val shape = RoundedCornerShape(size.cornerRadius)

    // The clip is applied before the border, background and padding. The border is drawn on the
    // outer edge, and the padding space lies inside it.
    Row(
        modifier = modifier
            .clip(shape)
            .border(size.borderWidth, AppColors.noteAccent, shape)
            .background(AppColors.noteBackground, shape)
            .padding(horizontal = size.paddingHorizontal, vertical = size.paddingSmall)
            .clickableWithoutRipple { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(size.itemSpacing)
    ) {
        // One line with no soft wrap keeps the tag from breaking when the note text squeezes the
        // row; it is cut with an ellipsis instead.
        Text(
            text = "NOTE",
            style = MaterialTheme.getBold().label.copy(letterSpacing = 1.sp),
            color = AppColors.noteLabel,
            modifier = Modifier
                .background(AppColors.noteAccent, CircleShape)
                .padding(horizontal = size.paddingSmall, vertical = size.paddingTiny),
            maxLines = 1,
            softWrap = false,
            overflow = TextOverflow.Ellipsis
        )

        // This text has no line limit, so long notes wrap and make the banner taller while the tag
        // stays vertically centered.
        Text(
            text = text,
            style = MaterialTheme.getRegular().body,
            color = AppColors.noteText
        )
    }
}
