package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.PointerEvent

/**
 * Always true.
 */
@Suppress("UnusedReceiverParameter")
fun ScrollConfig.isScrollEnabled(): Boolean = true

/**
 * Always false.
 */
@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")
fun ScrollConfig.isPointerEventConsumed(event: PointerEvent): Boolean = false
