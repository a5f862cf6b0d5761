/*
 * Loads the re-upload detail for one return item and converts it into the screen's shipment item.
 * ItemDetailsFlow.run reads returnOrderId and itemId from the view model, picks the source flow
 * and collects it with ItemDetailsCollector. Loading sets isLoading. Error clears it, stores the
 * error in uiState and sends a toast. Success wraps the detail into a ReturnShipmentItem with one
 * selected reason and one selected sub-reason. It then writes that item, srNumber and note into
 * uiState.
 */
package app.returnorder3

import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.return_order.ReUploadItemDetail
import com.zalvilix.purplle.domain.models.return_order.ReturnReason
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import com.zalvilix.purplle.domain.models.return_order.ReturnSubReason
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import returnimage.ReturnImageReUploadEffect

// class: ItemDetailsCollector
// object: ItemDetailsFlow
class ItemDetailsCollector(
    private val viewModel: ImageReuploadViewModel
) : FlowCollector<Resource<ReUploadItemDetail>> {

    override suspend fun emit(value: Resource<ReUploadItemDetail>) {
        handleResource(value)
    }

    private suspend fun handleResource(resource: Resource<ReUploadItemDetail>) {
        when (resource) {

            // ---------------- LOADING ----------------
            is Resource.Loading -> {
                viewModel.uiState.update {
                    it.copy(isLoading = true)
                }
            }

            // ---------------- ERROR ----------------
            is Resource.Error -> {
                // A null error, or a null message inside it, falls back to the generic text.
                val message = resource.error?.message ?: "Something went wrong"

                // The error object itself is kept in uiState, so the screen can show the failure
                // and not only the toast.
                viewModel.uiState.update {
                    it.copy(
                        isLoading = false,
                        error = resource.error
                    )
                }

                viewModel.imageEvents.send(
                    ReturnImageReUploadEffect.ShowToast(message)
                )
            }

            // ---------------- SUCCESS ----------------
            is Resource.Success -> {
                // data may be null; every field below then becomes null, and quantity becomes 1.
                val data = resource.data

                // One synthetic sub-reason is built and marked selected. DeleteImageCollector
                // looks for the first selected sub-reason, so it finds this one.
                val wrapper = ReturnSubReason(
                    reasonTitle = data?.subReason,
                    isSelected = true,
                    imageSections = data?.imageTypes?.map {
                        // Each image type is copied with its own isError value, giving a new list
                        // of equal sections.
                        it.copy(isError = it.isError)
                    }
                )

                // Quantity defaults to 1 when the detail omits it, and a freshly loaded item
                // starts editable (isReupload stays false).
                val shipmentItem = ReturnShipmentItem(
                    id = data?.productId,
                    orderItemId = data?.orderItemId,
                    name = data?.name,
                    imageUrl = data?.thumbnailUrl,
                    refundAmount = data?.price,
                    tootTipDetails = data?.toolTipDetails,
                    srId = data?.srId,
                    isSelected = true,
                    selectedReason = ReturnReason(
                        reasonTitle = data?.reason,
                        subReasons = listOf(wrapper)
                    ),
                    selectedQuantity = data?.quantity ?: 1
                )

                // srNumber repeats the detail's srId, so it matches shipmentItem.srId.
                viewModel.uiState.update {
                    it.copy(
                        isLoading = false,
                        shipmentItem = shipmentItem,
                        srNumber = data?.srId,
                        note = data?.note
                    )
                }
            }
        }
    }
}

internal object ItemDetailsFlow {

    suspend fun run(viewModel: ImageReuploadViewModel) {
        val orderId = viewModel.returnOrderId
        val itemId = viewModel.itemId

        when {
            // Only a non-empty order id reaches the repository; itemId is passed as it is.
            !orderId.isNullOrEmpty() -> {
                (viewModel.useCases.repository
                    .cancelReturnRequest(orderId, itemId) as Flow<Resource<ReUploadItemDetail>>)
                    .collect(ItemDetailsCollector(viewModel))
            }

            else -> {
                // With no order id, a single Error goes through the same collector, which clears
                // isLoading and shows the toast.
                flowOf(Resource.Error<ReUploadItemDetail>(message = "Unable to fetch item details"))
                    .collect(ItemDetailsCollector(viewModel))
            }
        }
    }
}
