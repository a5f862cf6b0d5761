/*
 * A suspend callable that waits delayMillis, then sets the shared Compose flag to false, so a
 * raised flag drops on its own.
 */
package app.returnorder.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedFlagReset(
    private val delayMillis: Long,
    private val flag: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        flag.value = false
    }
}
