/*
 * Wraps tap detection as a PointerInputEventHandler, handing taps to a DragStartHandler built from
 * the shared pressed state, coroutine scope, job holder and timeout.
 */
package app.returnorder.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class TapGestureHandler(
    val pressed: MutableState<Boolean>,
    val scope: CoroutineScope,
    val offset: MutableState<Job?>,
    val timeoutMillis: Long
) : PointerInputEventHandler {
    /**
     * The handler is created once per pointer-input run and reused for every tap that
     * detectTapGestures reports.
     */
    override suspend fun PointerInputScope.invoke() = detectTapGestures(
        onTap = DragStartHandler(
            pressed,
            scope,
            offset,
            timeoutMillis
        )
    )
}
