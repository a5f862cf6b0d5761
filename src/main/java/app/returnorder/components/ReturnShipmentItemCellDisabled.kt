/*
 * Renders a return item that cannot be chosen. It draws a rounded, bordered card on the disabled
 * background and puts ShipmentItemDetailDisabled inside. The detail row has isSelected fixed to
 * false and a quantity label as its trailing content.
 */
package app.returnorder.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import return_order.common.ShipmentItemDetailDisabled
import theme.AppColors
import theme.getSize
import kotlin.math.max

@Composable
fun ReturnShipmentItemCellDisabled(
    modifier: Modifier = Modifier,
    item: ReturnShipmentItem,
) {
    val shape = RoundedCornerShape(MaterialTheme.getSize().cornerRadius)
    // A selected quantity below 1, for example 0, is shown as 1, while 3 stays 3.
    val quantity = max(item.selectedQuantity, 1)
    val eligibleQuantity = item.eligibleQuantity
    // The card builds on the caller's modifier. Clipping before the background makes the fill
    // follow the rounded corners, and the border is drawn on the same shape.
    val borderModifier = modifier
        .clip(shape)
        .background(color = AppColors.disabledBackground)
        .border(width = MaterialTheme.getSize().borderWidth, color = AppColors.borderColor, shape = shape)

    // The detail row gets a fresh full-width Modifier rather than the caller's, so outer sizing
    // applies only to the card.
    val rowContent: @Composable ColumnScope.() -> Unit = {
        val rowModifier = Modifier.fillMaxWidth()
        val trailingContent: @Composable () -> Unit = { QuantityLabelLambda(quantity, eligibleQuantity) }

        ShipmentItemDetailDisabled(rowModifier, item, isSelected = false, trailingContent)
    }
    Column(
        modifier = borderModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        rowContent()
    }
}
