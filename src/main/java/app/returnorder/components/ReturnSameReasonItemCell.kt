/*
 * Renders one return shipment item in the shared-reason flow: a divider, then, for a selected
 * item, either a reason-picking prompt or the chosen reason with its sub-reason and image
 * controls. The two AnimatedContentHost blocks get opposite target states based on whether a
 * reason exists, so the prompt and the details swap when the reason is set or cleared. An
 * unselected item shows only a spacer.
 */
package app.returnorder.components

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import theme.AppColors
import theme.size
import unnamed.AnimatedContentHost

@Composable
fun ReturnSameReasonItemCell(
    modifier: Modifier,
    shipmentItem: ReturnShipmentItem,
    onSelectReason: (ReturnShipmentItem) -> Unit,
    onToggleItem: (ReturnShipmentItem, Boolean) -> Unit,
    onImageChanged: (Uri?, ReturnShipmentItem, ImageAction) -> Unit,
    onReasonClick: (ReturnShipmentItem) -> Unit,
    onSubReasonSelected: (ReturnShipmentItem) -> Unit
) {
    val selectedReason = shipmentItem.selectedReason
    // This is null when no reason is chosen or none of its sub-reasons is flagged. If several are
    // flagged, only the first one counts.
    val selectedSubReason = selectedReason?.subReasons?.firstOrNull { it.isSelected }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val size = MaterialTheme.size
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = size.medium),
            thickness = size.dividerThickness,
            color = AppColors.divider
        )
        if (shipmentItem.isSelected) {
            // targetState is true only while no reason is picked, the mirror image of the next
            // host's condition.
            AnimatedContentHost(null, targetState = selectedReason == null, 0) {
                ReturnSameReasonCellContent(shipmentItem, onSelectReason)(currentComposer, 0)
            }
            AnimatedContentHost(null, targetState = selectedReason != null, 0) {
                // Editing is locked for re-uploads through canEdit, and isAdd follows the item's
                // image-section expansion rather than its selection.
                ReturnSameReasonItemCellContent(
                    selectedReason = selectedReason,
                    selectedSubReason = selectedSubReason,
                    isAdd = shipmentItem.isImageSectionExpanded,
                    onToggleItem = onToggleItem,
                    item = shipmentItem,
                    onSubReasonSelected = onSubReasonSelected,
                    onImageChanged = onImageChanged,
                    canEdit = !shipmentItem.isReupload,
                    onReasonClick = onReasonClick
                )
            }
        } else {
            // Leaves a medium gap under the divider for an unselected item.
            Spacer(modifier = Modifier
                .height(size.medium))
        }
    }
}
