package app.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/**
 * Caller-supplied body shown inside a fading [AnimatedVisibilityScope].
 */
class FadeVisibilityContent(val content: @Composable () -> Unit) {
    /**
     * Renders [content] within the animated visibility scope.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // content has no receiver, so it cannot reach the AnimatedVisibilityScope.
        content()
    }
}
