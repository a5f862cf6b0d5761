/*
 * Makes a modifier that slides an element from its old spot in the parent to its new one. An
 * OffsetPlacedListener writes each placement position into shared state, and an
 * OffsetAnimationListener reads that state during the offset pass, animating toward it and
 * returning the gap still to close.
 */
package app.common

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.unit.IntOffset

// Animates the element from its previous position in the parent to the new one.
fun Modifier.animatePlacement(spec: FiniteAnimationSpec<IntOffset>): Modifier = composed {
    val scope = rememberCoroutineScope()
    val mutableState: MutableState<IntOffset> = remember { mutableStateOf(IntOffset.Zero) }
    val mutableState2: MutableState<Animatable<IntOffset, AnimationVector2D>?> = remember { mutableStateOf(null) }
    val placedListener = remember { OffsetPlacedListener(mutableState) }
    // Keyed on scope and spec, so a new spec rebuilds the listener while both shared states stay
    // remembered.
    val animationListener = remember(scope, spec) {
        OffsetAnimationListener(scope, mutableState2, mutableState, spec)
    }
    onPlaced(placedListener).offset(animationListener)
}
