/*
 * Performs one of three state updates chosen by kind. Kind 0 marks the item as default-selected,
 * undoing ResetReasonAction's kind 0. Kind 1 flips a Boolean, and any other kind sends VideoClosed
 * to an event callback.
 */
package app.returnorder.components

import androidx.compose.runtime.MutableState
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import returnorder.ui.ReturnEvent

class StateUpdateAction(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val state = target as MutableState<ReturnShipmentItem?>
                state.value = state.value?.copy(isDefaultSelected = true, isCustomSelected = false)
            }

            1 -> {
                val state = target as MutableState<Boolean>
                state.value = !state.value
            }

            else -> {
                val onEvent = target as (ReturnEvent) -> Unit
                onEvent(ReturnEvent.VideoClosed)
            }
        }
    }
}
