/*
 * Static helpers over a duration-based spec: a derives total play time from the spec's own
 * duration and delay, and b forwards to it. c gets the end velocity through o1_2.a, which queries
 * the spec's velocity at the duration the spec reports, and d defers to q1_2.a.
 */
package androidx.compose.animation.core

object p1_2 {

    // Duration plus delay, converted from milliseconds to nanoseconds.
    @JvmStatic
    fun a(
        spec: VectorizedDurationBasedAnimationSpec<AnimationVector>,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): Long {
        val delayMillis = spec.delayMillis
        // For durationMillis 300 and delayMillis 50 this gives 350 * 1_000_000 = 350_000_000 ns;
        // the values and velocity passed in play no part.
        return (spec.durationMillis + delayMillis) * 1_000_000L
    }

    @JvmStatic
    fun b(
        spec: VectorizedDurationBasedAnimationSpec<AnimationVector>,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): Long {
        return a(spec, initialValue, targetValue, initialVelocity)
    }

    @JvmStatic
    fun c(
        spec: VectorizedDurationBasedAnimationSpec<AnimationVector>,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        return o1_2.a(spec, initialValue, targetValue, initialVelocity)
    }

    @JvmStatic
    fun d(spec: VectorizedDurationBasedAnimationSpec<AnimationVector>): Boolean {
        return q1_2.a(spec)
    }
}
