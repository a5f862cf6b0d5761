/*
 * Serves as the onTextLayout callback for the String overload. When a layout overflows its width,
 * this callback shrinks the size held in the shared style state. That change forces another
 * layout, and this repeats until the text fits. A layout that fits sets the shared flag that lets
 * the text be drawn.
 */
package app.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified

class StringTextShrinkListener(
    private val baseStyle: TextStyle,
    private val originalFontSize: TextUnit,
    private val sizeState: MutableState<TextStyle>,
    private val overflowState: MutableState<Boolean>
) : (TextLayoutResult) -> Unit {
    // Shrinks the font by 5% on each layout that overflows; once the text fits it is marked ready to draw.
    override fun invoke(result: TextLayoutResult) {
        if (result.didOverflowWidth) {
            // A style with no explicit size can't be multiplied, so the original size is written
            // first; for example, 20.sp then becomes 19.sp.
            if (sizeState.value.fontSize.isUnspecified) {
                sizeState.value = sizeState.value.copy(
                    fontSize = originalFontSize
                )
            }
            sizeState.value =
                sizeState.value.copy(fontSize = sizeState.value.fontSize * 0.95)
        } else {
            overflowState.value = true
        }
    }
}
