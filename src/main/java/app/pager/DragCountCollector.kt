/*
 * Counts finished drags: each DragInteraction.Stop on the flow adds one to the shared counter,
 * other interactions are ignored, and the call suspends while the flow keeps emitting.
 */
package app.pager

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun Flow<Interaction>.collectDragStops(
    pressCount: MutableIntState
) {
    this.collectLatest { interaction ->
        when (interaction) {
            is DragInteraction.Stop -> {
                pressCount.intValue += 1
            }
        }
    }
}
