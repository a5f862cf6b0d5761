/*
 * Provides two overloads, one for AnnotatedString and one for String, that draw one line of text
 * shrunk until it fits its width. Each keeps the current style and a "fits" flag in remembered
 * state. While the text overflows, the layout listener lowers the style's size. A draw modifier
 * hides the text until the flag is set, so the passes that are too large are never painted.
 */
package app.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

@Composable
@JvmName("AutoResizedAnnotatedText")
fun AutoResizedText(
    modifier: Modifier,
    text: AnnotatedString,
    style: TextStyle,
    color: Color,
) {
    // Starts at the caller's style and is only lowered by the listener; remembered without a key,
    // so a later change of style does not reset it.
    val sizeState = remember { mutableStateOf(style) }
    val overflowState = remember { mutableStateOf(false) }
    val originalFontSize = style.fontSize

    val drawerTxt = modifier.drawWithContent(remember { VisibilityDrawer(overflowState) })

    Text(
        text = text,
        modifier = drawerTxt,
        color = color,
        softWrap = false,
        maxLines = 1,
        style = sizeState.value,
        onTextLayout = remember(style, originalFontSize) {
            // Keyed on style, so a new style gets a new listener, but the listener writes to the
            // same two state objects as before.
            AnnotatedTextShrinkListener(
                baseStyle = style,
                originalFontSize = originalFontSize,
                sizeState = sizeState,
                overflowState = overflowState
            )
        }
    )
}

@Composable
@JvmName("AutoResizedText")
fun AutoResizedText(
    modifier: Modifier,
    text: String,
    style: TextStyle,
    color: Color,
) {
    val sizeState = remember { mutableStateOf(style) }
    val overflowState = remember { mutableStateOf(false) }
    val originalFontSize = style.fontSize

    val drawerTxt = modifier.drawWithContent(remember { VisibilityDrawer(overflowState) })

    Text(
        text = text,
        modifier = drawerTxt,
        color = color,
        softWrap = false,
        maxLines = 1,
        style = sizeState.value,
        onTextLayout = remember(style, originalFontSize) {
            StringTextShrinkListener(
                baseStyle = style,
                originalFontSize = originalFontSize,
                sizeState = sizeState,
                overflowState = overflowState
            )
        }
    )
}
