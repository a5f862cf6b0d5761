/*
 * When its effect is disposed, cancels whatever job the shared state holds at that moment; a null
 * job is skipped.
 */
package app.returnorder.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

private class JobCancelEffect(
    private val jobState: MutableState<Job?>
) : DisposableEffectResult {
    override fun dispose() {
        jobState.value?.cancel(null)
    }
}
