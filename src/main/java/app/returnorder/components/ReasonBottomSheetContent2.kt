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
 * Reason and sub reason picks replace the item with a copy; the description is written into the
 * selected sub reason. While selectedItemState holds null, every callback leaves it null.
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
                reason = selectedItemState.value?.selectedReason,
                onChangeReasonClicked = {
                    selectedItemState.value = selectedItemState.value?.copy(selectedReason = null)
                },
                onSubReasonSelected = SelectSubReasonAction(selectedItemState),
                // Typed text is written into the selected sub reason in place, which the sheet's
                // confirm hands on with the item.
                onProblemDescriptionAdded = { text ->
                    selectedItemState.value?.selectedReason?.subReasons?.filter { it.isSelected }?.forEach { it.problemDescription = text }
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
