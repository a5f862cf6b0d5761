/*
 * Checks the given shipment item and its selected reason, and turns either the first failed check
 * or the repository's create-return call into one flow of Resource results. A single collector
 * consumes that flow. It toggles the loading flag and shows a toast on errors. On success it
 * stores the returned service request ids in the matching product, or in the matching quantity
 * entry, of the shipment list, sends a tracking event and clears the cancel-pending flag.
 */
package app.returnorder4

import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.return_order.CreateReturnResponse
import com.zalvilix.purplle.domain.models.return_order.ReturnRequestItem
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import returnorder.ui.UiEffect

/**
 * Validates the selected reason of a shipment item and submits a return request for it.
 */
class CreateReturnLambda(
    private val viewModel: ReturnProductListViewModel,
    private val shipmentItem: ReturnShipmentItem?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Checks run in order: order id, shipment item, reason, selected sub reason, then a non-blank
     * description. The first one that fails becomes a one-element error flow, so only a fully
     * filled item reaches the repository.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val orderId = viewModel.returnId
        val flow: Flow<Resource<CreateReturnResponse>> = if (orderId != null && orderId.isNotEmpty()) {
            if (shipmentItem == null) {
                flowOf(Resource.Error(message = "Product not found"))
            } else {
                val reason = shipmentItem.selectedReason
                // Only the first sub reason marked as selected is used; a reason with no sub
                // reasons gives null and the sub reason error.
                val subReason = reason?.subReasons?.firstOrNull { it.isSelected }
                val problemDescription = subReason?.problemDescription
                val item = when {
                    reason == null -> flowOf(Resource.Error(message = "Please select reason for product to return"))
                    subReason == null -> flowOf(Resource.Error(message = "Please select sub reason for product to return"))
                    problemDescription != null && problemDescription.isNotBlank() -> {
                        val requestItem = ReturnRequestItem(
                            orderItemId = shipmentItem.orderItemId.toString(),
                            productId = shipmentItem.id.toString(),
                            quantity = maxOf(shipmentItem.selectedQuantity, 1),
                            reasonId = reason.id?.toInt(),
                            subReasonId = subReason.id?.toInt(),
                            description = problemDescription
                        )
                        // The repository result is cast unchecked to the expected flow type.
                        viewModel.imageRepository.repository.createReturnRequest(orderId, requestItem) as Flow<Resource<CreateReturnResponse>>
                    }
                    else -> flowOf(Resource.Error(message = "Please describe your problem in brief"))
                }
                item
            }
        } else {
            flowOf(Resource.Error(message = "Order id is empty"))
        }
        // Every branch, validation errors included, goes through the same collector, so an error
        // always clears loading and shows its message.
        flow.collect(CreateReturnCollector(viewModel, shipmentItem))
    }

    class CreateReturnCollector(
        private val viewModel: ReturnProductListViewModel,
        private val shipmentItem: ReturnShipmentItem?,
    ) : FlowCollector<Resource<CreateReturnResponse>> {
        override suspend fun emit(value: Resource<CreateReturnResponse>) {
            when (value) {
                is Resource.Loading -> {
                    // Only Loading sets the flag; both Success and Error reset it.
                    viewModel.uiStateFlow.update { it.copy(isLoading = true) }
                }
                is Resource.Success -> {
                    viewModel.uiStateFlow.update { it.copy(isLoading = false) }
                    val data = value.data
                    // Only the first srDetails entry is used; null data leaves srId and
                    // srReferenceNumber null on the copy.
                    val srDetail = data?.srDetails?.let { it.firstOrNull() }
                    // Success can only come from the repository branch, which runs only when
                    // shipmentItem is non-null.
                    val item = shipmentItem!!.copy(
                        srId = srDetail?.srId,
                        srReferenceNumber = srDetail?.srReferenceNumber
                    )
                    val uiState = viewModel.uiState.value
                    val selectedShipment = uiState.shipment
                    val selectedItem = uiState.item
                    val shipments = uiState.shipments ?: emptyList()
                    // The shipment is looked up again in the list by the selected id, so the
                    // updated copy replaces that list entry.
                    val shipment = shipments.firstOrNull { it.id == selectedShipment?.id }
                    // Splitting is decided by the selected shipment and item ids in the UI state,
                    // not by the submitted item.
                    val splittable = viewModel.isSplittable(selectedShipment?.id, selectedItem?.id)
                    
                    // Put the updated item in place, inside the quantity entries when the product is split
                    val updatedProducts = shipment?.products?.map { product ->
                        if (product.id == item.id) {
                            if (splittable) {
                                // Only the quantity entry with the same index is replaced; a null
                                // multipleQuantity stays null.
                                val updatedQuantities = product.multipleQuantity?.map {
                                    if (it.index == item.index) item else it
                                }
                                product.copy(multipleQuantity = updatedQuantities)
                            } else {
                                item
                            }
                        } else {
                            product
                        }
                    }
                    
                    val updatedShipments = shipments.map {
                        if (it.id == shipment?.id) {
                            it.copy(products = updatedProducts)
                        } else {
                            it
                        }
                    }
                    
                    // The result is read back from the updated products, so it holds the copied
                    // ids; it is null when no match exists.
                    val resultItem = if (splittable) {
                        updatedProducts?.firstOrNull { it.id == item.id }?.multipleQuantity?.firstOrNull { it.index == item.index }
                    } else {
                        updatedProducts?.firstOrNull { it.id == item.id }
                    }
                    
                    viewModel.updateShipmentState(updatedShipments = updatedShipments)
                    
                    val reason = resultItem?.selectedReason
                    val subReason = reason?.subReasons?.firstOrNull { it.isSelected }
                    val itemId = resultItem?.id
                    // The cancel-pending flag picks the event name and is cleared afterwards, so
                    // the next success reports return_reason unless the flag is set again.
                    val eventName = if (viewModel.isCancelPending) "change_reason" else "return_reason"
                    val reasonTitle = reason?.reasonTitle ?: ""
                    val subReasonTitle = subReason?.reasonTitle ?: ""
                    // A null itemId is sent as the text "null".
                    viewModel.trackEvent(eventName, reasonTitle, subReasonTitle, "return_reason", "return_reason", itemId.toString())
                    viewModel.isCancelPending = false
                }
                is Resource.Error -> {
                    viewModel.uiStateFlow.update { it.copy(isLoading = false) }
                    // A null error message falls back to the generic toast text.
                    viewModel.eventChannel.send(UiEffect.ShowToast(value.message ?: "Something went Wrong"))
                }
            }
        }
    }
}
