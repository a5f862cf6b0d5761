/*
 * Runs the reveal sequence in order: it turns the animation on, waits 100 ms, moves the alignment
 * to TopCenter, and after another 800 ms shows the confirmation.
 */
package app.returnjourney

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import kotlinx.coroutines.delay

internal suspend fun ReturnJourneyEffect(
    showAnimation: MutableState<Boolean>,
    alignment: MutableState<Alignment>,
    showConfirmation: MutableState<Boolean>
) {
    showAnimation.value = true
    delay(100)
    alignment.value = Alignment.TopCenter
    delay(800)
    showConfirmation.value = true
}
