/*
 * Lays out one return item's edit area when each item can have its own reason: an optional
 * chosen-reason cell, a divider, then the image upload section. Each callback passed down wraps
 * the current item inside remember. Children therefore get handlers already tied to the item, and
 * these are rebuilt only when their keys change.
 */
package app.returnorder.components

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.hl_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zalvilix.purplle.domain.models.return_order.ReturnReason
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import com.zalvilix.purplle.domain.models.return_order.ReturnSubReason
import theme.AppColors
import theme.size

@Composable
fun ReturnDifferentReasonItemContent(
    reason: ReturnReason?,
    subReason: ReturnSubReason?,
    isSelected: Boolean,
    onToggleItem: (ReturnShipmentItem, Boolean) -> Unit,
    item: ReturnShipmentItem,
    onSubReasonSelected: (ReturnShipmentItem) -> Unit,
    onImageChanged: (Uri?, ReturnShipmentItem, ImageAction) -> Unit,
    canEdit: Boolean,
    onReasonClick: (ReturnShipmentItem) -> Unit
) {
    val size = MaterialTheme.size
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Show reason selected cell only if a reason exists
        reason?.let {
            // canEdit controls editing here, and a tap reports this item to onReasonClick through
            // the wrapper built below.
            ReturnReasonSelectedCell(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = size.medium,
                        vertical = size.small
                    ),
                reason = it,
                canEdit = canEdit,
                callback = remember(onReasonClick, item) {
                    // The wrapper is keyed on both the handler and the item, so a new item or a
                    // new handler gets a fresh wrapper instead of a stale one.
                    ShipmentItemAction(item, onReasonClick)
                }
            )
        }
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = size.medium),
            thickness = size.dividerThickness,
            color = AppColors.divider
        )
        // isSelected is passed on as isAdd, so this one flag drives the upload section's add
        // state.
        UploadImageSection(
            modifier = Modifier.padding(size.medium),
            subReason = subReason,
            isAdd = isSelected,
            itemSelectedCallback = remember(onToggleItem, item) {
                hl_2(1, onToggleItem, item)
            },
            onSubReasonSelected = remember(onSubReasonSelected, item, isSelected) {
                // isSelected must be a key because the wrapper captures it as toToggle. Without
                // it, the wrapper would keep the first value it saw.
                ReturnItemToggle(
                    item = item,
                    onToggleItem = onSubReasonSelected,
                    toToggle = isSelected
                )
            },
            callback = remember(onImageChanged, item) {
                // Ties image changes to this item, so the section never has to track which item it
                // belongs to.
                ReturnImageCallback(onImageChanged, item)
            }
        )
    }
}
