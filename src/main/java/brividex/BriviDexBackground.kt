package brividex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import theme.size

/**
 * Renders the page background.
 * When [hasBackground] is set, the content sits in a full-width [Box] painted with [backgroundColor];
 * otherwise it sits in an elevated [Surface].
 */
internal class BriviDexBackground(
    private val hasBackground: Boolean,
    private val backgroundColor: State<Color>,
    private val content: @Composable () -> Unit
) {
    @Composable
    fun Content() {
        // Flipping hasBackground moves content from the Box branch to the Surface branch, or back.
        // Compose treats that as a different call site, so state remembered inside content is
        // discarded.
        if (hasBackground) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor.value),
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }
        } else {
            Surface(
                shadowElevation = MaterialTheme.size.elevation
            ) {
                content()
            }
        }
    }
}
