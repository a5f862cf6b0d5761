/*
 * Shows a rotating one-line hint in a 20dp strip: a remembered producer supplies the current hint
 * through produceState, and each new value slides in vertically.
 */
package app.home.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.dp

@Composable
fun SearchBarAnimation(
    hints: List<String>, modifier: Modifier,
) {
    val ref = hints.listIterator()
    val producer = remember(ref) { FaqObserver(ref) }
    // Starts at the first hint, so an empty list makes first() throw NoSuchElementException; later
    // values come from the producer's observe() running in the produceState coroutine.
    val current by produceState(initialValue = hints.first()) { with(producer) { observe() } }

    Box(
        modifier = modifier.then(
            Modifier
                .height(20.dp)
                .fillMaxWidth()
                .clipToBounds()
        ),
        contentAlignment = Alignment.CenterStart
    ) {
        // The new hint enters from below, offset by its full height, while the old one leaves
        // upward; clipToBounds hides both outside the strip.
        AnimatedContent(
            targetState = current,
            transitionSpec = { slideInVertically { it } togetherWith slideOutVertically { -it } }
        ) { hint ->
            Text(text = hint)
        }
    }
}
