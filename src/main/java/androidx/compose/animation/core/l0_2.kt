package androidx.compose.animation.core

object l0_2 {

    /**
     * Checks whether a transition segment goes from [initialState] to [targetState].
     */
    @JvmStatic
    fun a(segment: Transition.Segment<*>, initialState: Any?, targetState: Any?): Boolean =
        initialState == segment.initialState && targetState == segment.targetState

    /**
     * Just delegates to a, so both states are compared with equals.
     */
    @JvmStatic
    fun b(segment: Transition.Segment<*>, initialState: Any?, targetState: Any?): Boolean =
        a(segment, initialState, targetState)
}
