package app.returnorder4

import kotlinx.coroutines.CoroutineScope
import returnorder.ui.ReturnEvent

/**
 * Sends an item-checked event once both the product id and the shipment id are known.
 */
class SubmitReturnLambda(
    private val viewModel: ReturnProductListViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val productId = viewModel.productId
        val shipmentId = viewModel.shipmentId
        // Nothing is sent unless both ids are set; the product id is widened to Long for the
        // event.
        if (productId != null && shipmentId != null) {
            viewModel.onAction(ReturnEvent.ItemSelectionToggled(productId.toLong(), shipmentId))
        }
    }
}
