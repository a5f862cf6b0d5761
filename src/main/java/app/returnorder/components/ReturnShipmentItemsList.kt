/*
 * Holds a list of return shipment items plus callbacks, and when invoked as a composable lays the
 * items out top to bottom. Each item gets one ReturnDifferentReasonItemCell followed by a spacer.
 * onItemClick and onReasonSelected are wrapped into no-argument lambdas bound to each item.
 * onReasonChange, onQuantityChange and onCancel are passed through unchanged.
 */
package app.returnorder.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.getSize
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem

class ReturnShipmentItemsList(
    val items : List<ReturnShipmentItem>,
    val onItemClick: (ReturnShipmentItem) -> Unit,
    val onReasonChange: (ReturnShipmentItem, String) -> Unit,
    val onQuantityChange: (ReturnShipmentItem, min:Int, count:Int) -> Unit,
    val onReasonSelected: (ReturnShipmentItem) -> Unit,
    val onCancel: (ReturnShipmentItem) -> Unit
) {

    /**
     * Calling the instance like a function emits the Column, and the class holds no Compose state
     * of its own.
     */
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // The index handed to each cell is 1-based, so the first item gets index 1 and the
            // third gets 3.
            items.forEachIndexed { index, item ->
                ReturnDifferentReasonItemCell(
                    Modifier
                        .fillMaxWidth()
                        .padding(MaterialTheme.getSize().itemSpacing, 0.dp),
                    item = item,
                    onReasonChange = onReasonChange,
                    onQuantityChange = onQuantityChange,
                    onReasonSelected = { onReasonSelected(item) },
                    onCancel = onCancel,
                    index = index + 1,
                    onItemClick = { onItemClick(item) }
                )
                // A spacer follows every item, including the last, so the list ends with
                // itemSpacing of trailing space.
                Spacer(modifier = Modifier.height(MaterialTheme.getSize().itemSpacing))
            }
        }
    }
}
