package androidx.compose.animation.core

object o1_2 {

    /**
     * Calculates the velocity at the end of the animation.
     *
     * @param spec the animation spec to query
     * @param initialValue the initial animation value
     * @param targetValue the target/end animation value
     * @param initialVelocity the initial velocity of the animation
     *
     * @return the velocity of the animation at the end of the animation
     */
    @JvmStatic
    fun a(
        spec: VectorizedAnimationSpec<AnimationVector>,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        // The velocity is sampled at the total play time, which depends on all three vectors.
        // Passing different vectors to the two calls would sample at the wrong time.
        return spec.getVelocityFromNanos(
            spec.getDurationNanos(initialValue, targetValue, initialVelocity),
            initialValue,
            targetValue,
            initialVelocity
        )
    }

    @JvmStatic
    fun b(
        spec: VectorizedAnimationSpec<AnimationVector>,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        // Passes everything to a unchanged.
        return a(spec, initialValue, targetValue, initialVelocity)
    }
}
