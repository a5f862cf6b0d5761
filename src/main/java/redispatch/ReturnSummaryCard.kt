/*
 * Draws a rounded, bordered card that lists each return shipment item with a divider under it,
 * then a total refund row. The Column animates size changes over 400 ms, so the card resizes
 * smoothly when items or the total row appear or vanish. Null items draw no item rows, and the
 * refund row shows only when an amount is given and isEnabled is true.
 */
package redispatch

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.ui.text.style.TextOverflow
import app.common.formatNumber
import app.common.prefixRupee
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import return_order.common.ShipmentItemDetail
import theme.AppColors
import theme.bold
import theme.size

@Composable
fun ReturnSummaryCard(
    modifier: Modifier,
    items: List<ReturnShipmentItem>?,
    amount: Number?,
    isEnabled: Boolean,
) {
    // One shape serves clipping and border, so fill and outline share corners.
    val shape = RoundedCornerShape(MaterialTheme.size.cornerRadius)


    // Clipping precedes background and border in the chain, so the fill stays inside the rounded
    // corners.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .clip(shape)
            .background(AppColors.cardBackground)
            .border(
                MaterialTheme.size.strokeWidth,
                color = AppColors.border,
                shape = shape,
            )
            .animateContentSize(tween(400)),
    ) {

        // Every item, the last included, gets a divider below it, so the final divider separates
        // the items from the refund row.
        items?.iterator()?.forEach{
            // Items are read-only here: no checkbox and an empty quantity chip slot.
            ShipmentItemDetail(
                modifier = Modifier.fillMaxWidth(),
                shipmentItem = it,
                showCheckbox = false,
                quantityChip = {},
            )
            HorizontalDivider(
                Modifier.padding(horizontal = MaterialTheme.size.contentPadding),
                thickness = MaterialTheme.size.strokeWidth,
                color = AppColors.border,
            )
        }

        if (amount != null && isEnabled) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(MaterialTheme.size.contentPadding),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The weight gives the label the leftover width and pushes the amount to the end;
                // a long label ellipsizes instead of squeezing the amount.
                Text(
                    modifier = Modifier.weight(1f),
                    text = "Total refund amount".toString(),
                    style = MaterialTheme.bold.textStyle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    text = amount?.let { it.formatNumber().prefixRupee() } ?: "".toString(),
                    style = MaterialTheme.bold.textStyle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
