package app.compose.layout

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/** Toggles [expandedState] and flags the inline constraint set as known-dirty for measure. */
internal class ToggleStateLambda(
    private val expandedState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        expandedState.value = !expandedState.value
        // Set after the toggle so the next measure rebuilds constraints for the new state.
        constraintSet.knownDirty = true
    }
}
