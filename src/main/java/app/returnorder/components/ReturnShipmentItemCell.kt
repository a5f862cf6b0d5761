/*
 * Stacks three animated sections for one return shipment in a column. A flat product list is
 * handed to AnimatedContentHost along with isCollapsed. The shipment's main content is visible
 * only while isCollapsed is false. The reason and status content is visible while isExpanded is
 * true. The same product and action callbacks go to both the list and the main content, so a tap
 * behaves the same whichever one is on screen.
 */
package app.returnorder.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem

/**
 * isCollapsed and isExpanded are read separately. The expanded section can therefore show together
 * with either the collapsed list or the main content.
 */
@Composable
fun ReturnShipmentItemCell(
    isCollapsed: Boolean,
    isExpanded: Boolean,
    products: List<Any>,
    onProductClick: (Any) -> Unit,
    detailsContent: @Composable () -> Unit,
    iconContent: @Composable (Any) -> Unit,
    onPrimaryAction: (Any) -> Unit,
    onSecondaryAction: (Any) -> Unit,
    shipmentItem: ReturnShipmentItem,
    showStatus: Boolean,
    onStatusClick: (Any) -> Unit,
    onDismiss: (Any) -> Unit
) {

    // The order of the children sets the vertical order: the list first, then the main content,
    // then the expanded section.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // ================= COLLAPSED ITEMS LIST =================
        AnimatedContentHost(
            null,
            isCollapsed,
            0
        ) {
            // This list is built from the products parameter rather than from shipmentItem. The
            // caller must keep the two consistent.
            ReturnShipmentItemsList(
                products = products,
                onProductClick = onProductClick,
                detailsContent = detailsContent,
                iconContent = iconContent,
                onPrimaryAction = onPrimaryAction,
                onSecondaryAction = onSecondaryAction
            )
        }

        // ================= MAIN ANIMATED CONTENT =================
        AnimatedVisibility(
            visible = !isCollapsed,
            content = {
                ShipmentItemAnimatedContent(
                    shipmentItem = shipmentItem,
                    onProductClick = onProductClick,
                    detailsContent = detailsContent,
                    iconContent = iconContent,
                    onPrimaryAction = onPrimaryAction,
                    onSecondaryAction = onSecondaryAction
                )
            }
        )

        // ================= EXPANDED CONTENT =================
        AnimatedVisibility(
            visible = isExpanded,
            content = {
                ReasonSwitchContent(
                    showStatus = showStatus,
                    onStatusClick = onStatusClick,
                    shipmentItem = shipmentItem,
                    onDismiss = onDismiss
                )
            }
        )
    }
}
