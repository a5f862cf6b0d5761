/*
 * Shows a prompt and two tappable cells that let the user choose whether all selected units of an
 * item share one return reason or each unit gets its own. A tap writes into the caller's
 * reasonState by copying the current item with the two reason flags set to opposite values. The
 * caller that owns the state sees that change. The highlight on each cell comes from the separate
 * boolean parameters, not from reasonState, so the caller must derive those flags itself.
 */
package app.returnorder.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.common.clickableIf
import theme.AppColors
import theme.getMedium
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import theme.getSize

@Composable
fun MultipleQuantityReasonContent(
    reasonState: MutableState<ReturnShipmentItem?>,
    sameReasonSelected: Boolean,
    differentReasonSelected: Boolean,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(getSize().w),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "Returning selected quantity for*",
            color = AppColors.v0,
            style = getMedium().d,
            overflow = TextOverflow.Ellipsis
        )

        // Both flags are written in one copy, so after a tap they are never both true. Every other
        // field of the item is carried over unchanged.
        SameDifferentReasonItemCell(
            modifier = Modifier.clickableIf({
                // Marks "same reason" on the item being edited; a null item stays null.
                reasonState.value = reasonState.value?.copy(isSameReason = true, isDifferentReason = false)
            }, true),
            title = "Same reason",
            subtitle = "Requires uploading group images of the products wherever applicable",
            selected = sameReasonSelected
        )
        // This is the mirror of the cell above with the flags reversed. The subtitle text is
        // fixed, whatever the item's state.
        SameDifferentReasonItemCell(
            modifier = Modifier.clickableIf({
                // Marks "different reason", before any reason is chosen.
                reasonState.value = reasonState.value?.copy(isSameReason = false, isDifferentReason = true)
            }, true),
            title = "Different reason",
            subtitle = "Requires uploading images of the products separately for every selected reason",
            selected = differentReasonSelected
        )
    }
}
