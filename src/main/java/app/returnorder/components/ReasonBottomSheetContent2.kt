package app.returnorder.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.zalvilix.purplle.domain.models.return_order.ReturnReason
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem

/**
 * Every callback replaces the item with a copy. While selectedItemState holds null, every callback
 * leaves it null.
 */
class ReasonBottomSheetContent2(
    private val reasons: List<ReturnReason>,
    private val selectedItemState: MutableState<ReturnShipmentItem?>,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(contentState: Boolean) {
        // true shows sub-reasons for the selected reason, false shows the reason list.
        if (contentState) {
            ReturnSubReasonSection(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                selectedReason = selectedItemState.value?.selectedReason,
                onBackClick = {
                    selectedItemState.value = selectedItemState.value?.copy(selectedReason = null)
                },
                onSubReasonSelected = { subReason ->
                    selectedItemState.value = selectedItemState.value?.copy(
                        subReason = subReason
                    )
                },
                onDoneClick = {
                    selectedItemState.value = selectedItemState.value?.copy(isSubReasonDone = true)
                }
            )
        } else ReturnReasonListSection(
            modifier = Modifier,
            reasons = reasons,
            onReasonSelected = { reason ->
                selectedItemState.value =
                    selectedItemState.value?.copy(selectedReason = reason)
            }
        )
    }
}
