/*
 * Sends SearchAction.DefaultAction to onResumed whenever the observed lifecycle state becomes
 * RESUMED.
 */
package app.reco.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import app.search.ui.SearchAction

@Composable
internal fun LifecycleResumedEffect(
    onResumed: (SearchAction) -> Unit,
    lifecycleState: State<Lifecycle.State>
) {
    // Keyed on the state value, the effect reruns on every change, so each return to RESUMED sends
    // the action again.
    androidx.compose.runtime.LaunchedEffect(lifecycleState.value) {
        if (lifecycleState.value == Lifecycle.State.RESUMED) {
            onResumed(SearchAction.DefaultAction)
        }
    }
}
