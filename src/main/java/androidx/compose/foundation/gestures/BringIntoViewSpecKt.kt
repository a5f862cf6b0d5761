/*
 * Thin extensions that return the defaults held on the BringIntoViewSpec companion, whatever the
 * receiver is.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationSpec

/**
 * Delegates to the default scroll distance calculation of [BringIntoViewSpec].
 */
fun BringIntoViewSpec.calculateScrollDistance(
    offset: Float,
    size: Float,
    containerSize: Float
): Float =
    BringIntoViewSpec.defaultCalculateScrollDistance(offset, size, containerSize)

/**
 * The getter ignores its receiver and always returns the companion's default spec.
 */
val BringIntoViewSpec.defaultScrollAnimationSpec: AnimationSpec<Float>
    @Deprecated("No longer supported.")
    get() = BringIntoViewSpec.defaultScrollAnimationSpec

/**
 * Does nothing.
 */
@Deprecated("No longer supported.")
fun clearDeprecated() {}
