/*
 * Constant answers for ScrollableState: the state always reports that it can scroll both ways, is
 * never overridden and is never flinging. The check functions return those same constants, and
 * scrollWithDefaultPriority passes its block to scroll.
 */
package androidx.compose.foundation.gestures

import androidx.compose.foundation.MutatePriority

@Suppress("UnusedReceiverParameter")
fun ScrollableState.canScrollForward(): Boolean = true

@Suppress("UnusedReceiverParameter")
fun ScrollableState.canScrollBackward(): Boolean = true

@Suppress("UnusedReceiverParameter")
fun ScrollableState.isScrollOverridden(): Boolean = false

@Suppress("UnusedReceiverParameter")
fun ScrollableState.isFlinging(): Boolean = false

/**
 * Always true, because the extension it calls is fixed to true.
 */
fun ScrollableState.checkCanScrollForward(): Boolean = canScrollForward()

fun ScrollableState.checkCanScrollBackward(): Boolean = canScrollBackward()

fun ScrollableState.checkScrollOverridden(): Boolean = isScrollOverridden()

fun ScrollableState.checkFlinging(): Boolean = isFlinging()

/**
 * Scrolls with [MutatePriority.Default] unless another priority is given.
 */
suspend fun ScrollableState.scrollWithDefaultPriority(
    scrollPriority: MutatePriority = MutatePriority.Default,
    block: suspend ScrollScope.() -> Unit
) {
    // This suspends until the block finishes; the library cancels it if a mutation of higher
    // priority starts.
    return scroll(scrollPriority, block)
}
