/*
 * Draws one return-shipment item row with an optional checkbox, the product image, the name beside
 * a caller-supplied quantity chip and, for selected items, an eligible-refund line. Selection is
 * read from the item and not kept here: taps go out through onSelect, and the caller is expected
 * to hand back an updated item, which triggers recomposition. Reupload items get a disabled icon
 * and ignore taps. The refund shown is the per-unit refund amount times the selected quantity,
 * which is floored at one.
 */
@file:JvmName("ShipmentItemDetailKt")

package return_order.common

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import com.zalvilix.purplle.R
import app.common.formatNumber
import app.common.prefixRupee
import app.pager.loadImage
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import image.compose.PainterImage
import theme.AppColors
import theme.getMedium
import theme.getSemiBold
import theme.getSize
import kotlin.math.max

@Composable
internal fun ShipmentItemDetail(
    modifier: Modifier,
    shipmentItem: ReturnShipmentItem,
    onSelect: (ReturnShipmentItem) -> Unit = {},
    showCheckbox: Boolean = true,
    quantityChip: @Composable () -> Unit
) {
    val padding = MaterialTheme.getSize().smallSpacing
    val context = LocalContext.current
    val selected = shipmentItem.isSelected
    val itemReupload = shipmentItem.isReupload
    // Quantities of zero or below count as one unit, so 0 becomes 1 and 3 stays 3. With a
    // refundAmount of 150 and a quantity of 3, the text is 450.0 formatted and rupee-prefixed. A
    // null refundAmount yields an empty string.
    val selectedQuantity = max(shipmentItem.selectedQuantity, 1)
    // Refund shown for the chosen quantity (at least one unit)
    val refundAmount = shipmentItem.refundAmount?.let {
        (it.toDouble() * selectedQuantity).formatNumber().prefixRupee()
    } ?: ""
    // This flag drives both the IconButton's enabled state and the guard inside its click handler.
    val isSelectable = !itemReupload
    val imageShape = RoundedCornerShape(MaterialTheme.getSize().mediumSpacing)
    // Reupload is checked first, so a reupload item shows the disabled icon even when it is
    // selected.
    val resId = if (itemReupload) R.drawable.ic_check_disabled else if(selected) {
        R.drawable.ic_checbox_selected
    }
    else {
        R.drawable.ic_checkbox_unselected
    }

    // The alpha animates between 0 and 1 with a default tween. The refund row only exists while
    // selected, so only the fade-in is visible, and deselecting removes the row at once.
    val targetVisibility = if (selected) 1f else 0f
    val animatedVisibility by animateFloatAsState(
        targetValue = targetVisibility,
        animationSpec = tween(),
        label = "Visibility animation"
    )

    Row(
        modifier = modifier.background(AppColors.backgroundColor)
            .padding(bottom = padding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Hiding the checkbox also hides the refund tooltip further down. The spacer keeps the
        // image inset from the edge instead.
        if (showCheckbox) {
            IconButton(onClick = { if (isSelectable) onSelect(shipmentItem) },
                enabled = isSelectable) {
                CheckboxImage(resId)
            }
        } else {
            Spacer(modifier = Modifier.width(padding))
        }
        // A null image URL is passed to loadImage as an empty string.
        PainterImage(
            loadImage(context, shipmentItem.imageUrl.orEmpty()),
            contentDescription = null,
            modifier = Modifier
                .padding(top = padding)
                .clip(imageShape)
                .size(MaterialTheme.getSize().imageSize)
                .border(MaterialTheme.getSize().borderWidth, AppColors.borderColor, shape = imageShape),
        )
        Column(
            modifier = Modifier.padding(start = padding, top = padding, end = padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(
                    MaterialTheme.getSize().mediumSpacing
                ),
                verticalAlignment = Alignment.Top
            ) {

                // A weight of 1f gives the name all the width left over, keeping the quantity chip
                // at the row's end. Long names are cut with an ellipsis after two lines.
                Text(
                    text = shipmentItem.name.orEmpty(),
                    modifier = Modifier.weight(weight = 1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.getMedium().textStyle,
                )
                quantityChip()
            }
            // Refund details are composed only for selected items.
            if (selected) {
                Spacer(modifier = Modifier.height(MaterialTheme.getSize().largeSpacing))
                Row(
                    modifier = Modifier.fillMaxWidth().alpha(animatedVisibility),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                   // The weighted label group pushes the amount text to the right.
                   Row(modifier = Modifier.weight(weight = 1f),
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().labelSpacing),
                    verticalAlignment = Alignment.CenterVertically){
                       Text(
                           text = "Eligible Refund ",
                           overflow = TextOverflow.Ellipsis,
                           maxLines = 2,
                           style = MaterialTheme.getSemiBold().textStyle
                       )
                       if (showCheckbox) {
                           // The tooltip receives the floored quantity, so its figures use the
                           // same multiplier as the amount shown beside it.
                           EligibleRefundTooltipIcon(  modifier = Modifier.padding(top = MaterialTheme.getSize().tooltipTopPadding),shipmentItem.tootTipDetails,selectedQuantity)
                       }
                   }

                    // When the item has no refund amount, this text is empty and only the label
                    // appears.
                    Text(
                        text = refundAmount.orEmpty(),
                        color = AppColors.textColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.getSemiBold().textStyle,
                    )
                }
            }

        }
    }

}
