/*
 * Renders a Title as one Text. The first ":highlights:" marker in the title text is replaced by
 * the highlights string, which is drawn in the secondary gradient style while the surrounding text
 * keeps the primary style. If the marker is missing or there are no highlights, the full text is
 * shown unchanged in the primary style.
 */
package app.compose.common

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import app.model.Title
import theme.AppColors
import theme.LocalTypeStyles
import theme.TextSizeLocal
import theme.getBold

@Composable
fun HighlightedTitle(
    title: Title,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.getBold().titleStyle.copy(color = AppColors.titleText),
    secondaryStyle: TextStyle = LocalTypeStyles.current.style.copy(
        brush = Brush.linearGradient(
            listOf(AppColors.gradientStart, AppColors.gradientMiddle, AppColors.gradientEnd)
        ),
        fontSize = TextSizeLocal.current.large,
    ),
    maxLines: Int,
    minLines: Int = 1,
    overflow: TextOverflow,
    singleLine: Boolean = false
) {
    // A null title text or null highlights counts as an empty string, so a title with no text
    // renders as an empty Text.
    val fullText = title.text.orEmpty()
    val highlights = title.highlights.orEmpty()
    // Only the first marker is replaced; any later ones stay as literal text. For "Save
    // :highlights: today" with highlights "50%", the output is "Save " + "50%" + " today".
    val startIndex = fullText.indexOf(":highlights:")
    // This is also computed when the marker is missing, but it is only read in the branch where
    // startIndex is a real position.
    val endIndex = startIndex + ":highlights:".length

    if (startIndex == -1 || highlights.isEmpty()) {
        Text(
            fullText,
            modifier, style = style,
            maxLines = maxLines,
            minLines = minLines,
            overflow = overflow
        )
    } else {

        Text(
            buildAnnotatedString {
                withStyle(style.toSpanStyle()) {
                    append(fullText.substring(0, startIndex))
                    // With singleLine, one space is added on each side of the highlight, on top of
                    // any spaces already in the text around the marker.
                    if (singleLine) append(" ")
                }
                withStyle(secondaryStyle.toSpanStyle()) { append(highlights) }
                withStyle(style.toSpanStyle()) {
                    if (singleLine) append(" ")
                    append(fullText.substring(endIndex))
                }
            },
            modifier, style = style,
            maxLines = maxLines,
            minLines = minLines,
            overflow = overflow
        )
    }
}
