/*
 * Reveals text through the caller's composable with a typewriter animation. For each distinct
 * text, a coroutine types one character every 100 ms, holds the full text for a second and deletes
 * it at 30 ms per character. After a pause it types the text once more and leaves it shown.
 */
package app.home.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun TypewriterTextEffect(
    text: String,
    repeatCount: Int = 1,
    displayTextComposable: @Composable (String) -> Unit
) {
    val displayedText = remember { mutableStateOf("") }
    val loopCount = remember(text) { mutableIntStateOf(0) }

    val effect = remember(loopCount, repeatCount, text) {
        TypewriterEffectLambda(
            displayedText = displayedText,
            loopCount = loopCount,
            text = text
        )
    }

    // Keyed on text, so a new text cancels the running animation and starts another.
    LaunchedEffect(text) {
        effect()
    }

    // Pass the currently displayed part of the text to the caller's composable
    displayTextComposable(displayedText.value)
}
