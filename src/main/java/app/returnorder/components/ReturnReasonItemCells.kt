/*
 * Draws one card for a returned shipment item, where each item carries its own selected return
 * reason. The cell reads all its state from the ReturnShipmentItem it is given and reports every
 * interaction through callbacks, so the caller owns updates and recomposes the cell with a new
 * item. A header row with a check icon and item number is always shown; below it only a selected
 * item shows content, switching between the reason picker and the chosen reason's detail depending
 * on whether a reason exists.
 */
package app.returnorder.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.return_order.ReturnReason
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import com.zalvilix.purplle.domain.models.return_order.ReturnSubReason
import theme.AppColors
import theme.bold
import theme.size
import unnamed.AnimatedContentHost

object ReturnReasonItemCells {

    /**
     * itemCount is used only for the header label, e.g. 3 shows ITEM 3; itemClicked goes to the
     * reason picker, while onItemImagesClick, onRemoveImageClicked, onSubReasonClicked and
     * requestPermission are passed through unchanged to the detail content.
     */
    @Composable
    fun ReturnDifferentReasonItemCell(
        modifier: Modifier,
        shipmentItem: ReturnShipmentItem,
        itemCount: Int,
        itemClicked: (ReturnShipmentItem) -> Unit,
        onSubReasonClicked: (ReturnReason, ReturnSubReason?) -> Unit,
        onRemoveImageClicked: (ReturnShipmentItem, Int, Int) -> Unit,
        requestPermission: (Int) -> Unit,
        onItemImagesClick: (ReturnShipmentItem) -> Unit
    ) {
        val cornerRadius = RoundedCornerShape(MaterialTheme.size.cornerRadius)
        val isItemSelected = shipmentItem.isSelected
        val selectedReason = shipmentItem.selectedReason
        // Null when no reason is chosen, the reason has no sub-reason list, or none of its
        // sub-reasons is flagged; if several are flagged, the first in list order wins.
        val selectedSubReason = shipmentItem.selectedReason?.subReasons?.find { it.isSelected }
        val isReasonSelected = selectedReason != null
        // Items marked for re-upload are passed on as not needing a sub-reason.
        val isSubReasonRequired = !shipmentItem.isReupload
        val isImageSectionExpanded = shipmentItem.isImageSectionExpanded
        // The icon only mirrors isSelected; this cell sets no click handler on the card or icon to
        // toggle it.
        val leadingIconId = if (isItemSelected) {
            R.drawable.ic_check_circular_two_tone
        } else {
            R.drawable.ic_unchecked_circular
        }

        Column(
            modifier = modifier
                .clip(cornerRadius)
                .background(AppColors.cardBackground)
                .border(width = MaterialTheme.size.borderWidth, color = AppColors.cardBorder, shape = cornerRadius),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(
                    top = MaterialTheme.size.paddingMedium,
                    start = MaterialTheme.size.paddingMedium,
                    end = MaterialTheme.size.paddingMedium
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.size.spacing)
            ) {
                Image(
                    imageVector = ImageVector.vectorResource(leadingIconId),
                    contentDescription = "Item check"
                )

                Text(
                    text = "Item $itemCount".uppercase(),
                    modifier = Modifier.weight(1f),
                    color = AppColors.itemLabel,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.bold.label.copy(letterSpacing = 1.sp)
                )
            }

            if (isItemSelected) {
                // The two hosts get opposite flags, so the picker is flagged to show only until a
                // reason exists and the detail only once one does.
                AnimatedContentHost(null, !isReasonSelected, 0) {
                    ReturnDifferentReasonContent(itemData = shipmentItem, onItemCellClick = itemClicked)
                }
                AnimatedContentHost(null, isReasonSelected, 0) {
                    // selectedReason is nullable here; on the branch flagged to show,
                    // isReasonSelected guarantees it is non-null.
                    ReturnDifferentReasonItemContent(
                        reason = selectedReason,
                        subReason = selectedSubReason,
                        imageSectionExpanded = isImageSectionExpanded,
                        receiveSubReason = onSubReasonClicked,
                        returnItem = shipmentItem,
                        selectedReasonCellClick = onItemImagesClick,
                        onRemoveImageClicked = onRemoveImageClicked,
                        isSubReasonRequired = isSubReasonRequired,
                        checkPermission = requestPermission
                    )
                }
            } else {
                // An unselected item keeps only the header, and this spacer supplies the bottom
                // padding that the header row leaves out.
                Spacer(Modifier.height(MaterialTheme.size.paddingMedium))
            }
        }
    }
}
