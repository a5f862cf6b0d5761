package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows the return screens' optional sections: content expands in while targetState is true and
 * shrinks away otherwise, so a hidden section takes no space. delayMillis delays the animation.
 */
@Composable
fun AnimatedContentHost(
    modifier: Modifier?,
    targetState: Boolean,
    delayMillis: Int,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    AnimatedVisibility(
        visible = targetState,
        modifier = modifier ?: Modifier,
        enter = fadeIn(tween(delayMillis = delayMillis)) + expandVertically(tween(delayMillis = delayMillis)),
        exit = fadeOut(tween(delayMillis = delayMillis)) + shrinkVertically(tween(delayMillis = delayMillis)),
        content = content
    )
}
