/*
 * Calls the supplied end callback on each invocation where the animatable's current value is at
 * least 1; otherwise does nothing.
 */
package app.cymevia.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

class AnimationEndAction(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val onEnd: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {

        if (animatable.value >= 1f) {
            onEnd()
        }
    }
}
