/*
 * Clears the expand request only when a forced collapse is asked for and the collapsed state is
 * not already set.
 */
package galbenix

import androidx.compose.runtime.MutableState

internal fun resetFlagCoroutine(
    forceCollapse: Boolean,
    forceCollapsedState: MutableState<Boolean>,
    expandRequest: MutableState<Boolean>
) {
    if (forceCollapse && !forceCollapsedState.value) {
        expandRequest.value = false
    }
}
