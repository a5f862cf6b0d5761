package app.home.components

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class TypewriterEffectLambda(
    private val text: String,
    private val loopCount: MutableIntState,
    private val displayedText: MutableState<String>
) {
    suspend operator fun invoke() {
        // Reset so that each run does one type-and-delete cycle before the final typing.
        loopCount.intValue = 0
        while (loopCount.intValue < 1) { // run effect only once
            // --- Typing Phase ---
            for (i in 1..text.length) {
                // With empty text, every typing and deleting loop is skipped, so only the pauses
                // run.
                displayedText.value = text.substring(0, i)
                delay(100L) // Typing speed
            }

            // Wait after full typing
            delay(1000L) // Pause shows full text for a second

            // --- Deleting Phase ---
            for (i in text.length - 1 downTo 0) {
                // For "abc" this shows "ab", then "a", then "" at i = 0.
                displayedText.value = text.substring(0, i)
                delay(30L) // Deleting speed
            }

            // --- Wait before typing again ---
            delay(500L) // Pause before typing the text again
            loopCount.intValue++
        }
        // Type the text a last time and leave it shown
        for (i in 1..text.length) {
            displayedText.value = text.substring(0, i)
            delay(100L) // Typing speed
        }
    }
}
