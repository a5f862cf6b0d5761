/*
 * Supplies the offset for animatePlacement. Each call animates a shared Animatable toward the
 * latest placed position and returns how far to shift the element from that position.
 */
package app.common

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OffsetAnimationListener(val scope: CoroutineScope, val animatableState: MutableState<Animatable<IntOffset, AnimationVector2D>?>, val offsetState: MutableState<IntOffset>, val spec: FiniteAnimationSpec<IntOffset>) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        var animatable = animatableState.value
        // The first call starts at the current position, so nothing moves at first.
        if (animatable == null) {
            animatable = Animatable(offsetState.value, IntOffset.VectorConverter)
            animatableState.value = animatable
        }
        if (animatable.targetValue != offsetState.value) {
            val target = animatable
            scope.launch { target.animateTo(offsetState.value, spec) }
        }
        val animatable2 = animatableState.value
        // E.g. animatable at (0,100) and placed at (0,300) gives (0,-200), drawing the element at
        // its old spot until the animation catches up.
        return if (animatable2 != null) animatable2.value - offsetState.value else IntOffset.Zero
    }
}
