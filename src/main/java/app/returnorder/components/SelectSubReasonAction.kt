/*
 * Callback object that marks one sub-reason as chosen on the item held in a Compose state, then
 * writes a new item back so readers of the state recompose.
 */
package app.returnorder.components

import androidx.compose.runtime.MutableState
import com.zalvilix.purplle.domain.models.return_order.ReturnReason
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import com.zalvilix.purplle.domain.models.return_order.ReturnSubReason

class SelectSubReasonAction(private val itemState: MutableState<ReturnShipmentItem?>): (ReturnSubReason) -> Unit {

    override fun invoke(selectedSubReason: ReturnSubReason) {
        val selectedReason = itemState.value?.selectedReason?.copy(
            subReasons = itemState.value?.selectedReason?.subReasons?.map {
                // Matching is by id, so sub-reasons with that id become selected and all others
                // are cleared; picking id 2 from ids 1, 2, 3 gives false, true, false.
                if (it.id == selectedSubReason.id) {
                    it.copy(isSelected = true)
                } else {
                    it.copy(isSelected = false)
                }
            }
        )
        itemState.value = itemState.value?.copy(selectedReason = selectedReason)
    }
}
