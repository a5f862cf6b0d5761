/*
 * Renders the prompt that lets a user switch a shipment item to the same or a different return
 * reason, as a full-width section inside an animated visibility block. Tapping the section hands
 * the item to onSelect, and its close button hands the same item to onReasonChange.
 */
package app.returnorder.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.clickableIf
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import theme.getSize

class ReasonSwitchContent(
    private val isSameReason: Boolean,
    private val onSelect: (ReturnShipmentItem) -> Unit,
    private val shipmentItem: ReturnShipmentItem,
    private val onReasonChange: (ReturnShipmentItem) -> Unit,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        val padding = MaterialTheme.getSize().padding
        // Top padding is zero, while start, end and bottom use the theme's padding size.
        val modifier = Modifier
            .fillMaxWidth()
            .padding(start = padding, top = 0.dp, end = padding, bottom = padding)
        // isSameReason only chooses the label text; both branches wire the same click and close
        // callbacks.
        if (isSameReason) {
            SwitchReasonSection(
                modifier = modifier.clickableIf(
                    onClick = { onSelect(shipmentItem) },
                    condition = true
                ),
                reason = "Switch to same reason for return",
                onCloseButtonClicked = { onReasonChange(shipmentItem) }
            )
        } else {
            SwitchReasonSection(
                modifier = modifier.clickableIf(
                    onClick = { onSelect(shipmentItem) },
                    condition = true
                ),
                reason = "Switch to different reason for return",
                onCloseButtonClicked = { onReasonChange(shipmentItem) }
            )
        }
    }
}
