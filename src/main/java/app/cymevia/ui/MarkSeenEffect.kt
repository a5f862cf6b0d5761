/*
 * When enabled and progress is at least 1, flags the product as seen locally and in two maps keyed
 * by product id.
 */
package app.cymevia.ui

import androidx.compose.runtime.MutableState
import app.cymevia.state.FloatStateSource

suspend fun MarkSeenEffect(
    enabled: Boolean,
    productId: String,
    progress: FloatStateSource,
    seenState: MutableState<Boolean>
) {
    if (enabled && progress.value >= 1f) {
        seenState.value = true
        offerIndexes[productId] = true
        cachedItems[productId] = true
    }
}
