/*
 * Runs one of three resets on an untyped target; kind decides which type target must be.
 */
package app.returnorder.components

import androidx.compose.material.AnchoredDraggableState
import androidx.compose.runtime.MutableState
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem

class ResetReasonAction(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // Marks the item as using a custom choice instead of the default; a null item stays
            // null.
            0 -> {
                val state = target as MutableState<ReturnShipmentItem?>
                state.value = state.value?.copy(isDefaultSelected = false, isCustomSelected = true)
            }

            1 -> {
                val state = target as MutableState<Boolean>
                state.value = false
            }

            else -> {
                val item = target as AnchoredDraggableState<*>
                return AnchoredDraggableState.d(item)
            }
        }
        // Kinds 0 and 1 return Unit; only the else branch returns the result of d.
        return Unit
    }
}
