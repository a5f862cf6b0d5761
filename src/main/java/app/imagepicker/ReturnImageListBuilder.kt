package app.imagepicker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import returnimage.ReturnImageReUploadEvent
import returnimage.ReturnImageReUploadUiState

/**
 * Builds the list rows in a fixed order: an optional shipment header, the image note, then the
 * shipment item content.
 */
class ReturnImageListBuilder(
    val headerId: Long?,
    val state: ReturnImageReUploadUiState,
    val shipmentItem: ReturnShipmentItem,
    val onAction: (ReturnImageReUploadEvent) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(
        scope: LazyListScope
    ) {
        // The header row is added only when headerId is present, so the list holds either two or
        // three items.
        if (headerId != null) {
            scope.item(
                content = composableLambdaInstance(
                    key = -1089403825,
                    tracked = true,
                    block = ShipmentIdText(
                        headerId = headerId
                    )
                ) as @Composable LazyItemScope.() -> Unit
            )
        }
        // The note and item rows are always added, whatever the header.
        scope.item(
            content = composableLambdaInstance(
                key = 1301756746,
                tracked = true,
                block = ImageNoteItem(
                    state = state
                )
            ) as @Composable LazyItemScope.() -> Unit
        )
        scope.item(
            content = composableLambdaInstance(
                key = -672438797,
                tracked = true,
                block = ReturnShipmentItemContent(
                    shipmentItem = shipmentItem,
                    onAction = onAction
                )
            ) as @Composable LazyItemScope.() -> Unit
        )
    }
}
