/*
 * Wraps Compose's AnimatedVisibility so content fades in and out, both using a tween of the same
 * durationMillis, which is 300 by default.
 */
package app.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AnimateVisibilityWithFade(
    modifier: Modifier = Modifier,
    visible: Boolean,
    durationMillis: Int = 300,
    content: @Composable () -> Unit,
)
{
    // The modifier goes to the animated container, not to the content itself.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(animationSpec = tween(durationMillis)),
        exit = fadeOut(animationSpec = tween(durationMillis)),
        label = "AnimatedVisibility With Fade",
    ) {
        content()
    }
}
