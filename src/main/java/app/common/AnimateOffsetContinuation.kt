/*
 * Moves an Animatable to whatever offset a MutableState holds at the time of the call, using one
 * stored finite spec.
 */
package app.common

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntOffset

class AnimateOffsetContinuation(private val offsetAnimatable: Animatable<IntOffset, AnimationVector2D>,
                                private val spec: FiniteAnimationSpec<IntOffset>,
                                private val offsetState: MutableState<IntOffset>) {
    /**
     * Suspends until the animation ends. The target is read once per call, so a later change to
     * offsetState needs another call.
     */
    suspend fun animateOffset() {
        offsetAnimatable.animateTo(
            targetValue = offsetState.value,
            animationSpec = spec
        )
    }
}
