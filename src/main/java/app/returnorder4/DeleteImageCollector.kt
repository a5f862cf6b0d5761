/*
 * Reacts to each result of an image-deletion request by updating the view model's shared UI state.
 * A loading result turns the loading flag on; an error turns it off and sends a toast effect
 * through the view model's event channel. A success turns loading off and removes the image from
 * the matching section of the selected sub-reason in the stored shipments. It then writes the
 * rebuilt shipments back through updateShipmentState and sends a tracking event built from the
 * edited row.
 */
package app.returnorder4

import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.return_order.ImageType
import com.zalvilix.purplle.domain.models.return_order.ReturnImage
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import returnorder.ui.UiEffect

/**
 * The constructor values pick the shipment, item, image section and image that the success branch
 * edits; all are nullable, and a null id matches entries whose own id is null.
 */
class DeleteImageCollector constructor(
    private val viewModel: ReturnProductListViewModel,
    private val shipmentId: Long?,
    private val item: ReturnShipmentItem?,
    private val imageType: ImageType?,
    private val image: ReturnImage?
) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        when (value) {
            is Resource.Loading -> {
                viewModel.uiStateFlow.update { it.copy(isLoading = true) }
            }

            is Resource.Success -> {
                viewModel.uiStateFlow.update { it.copy(isLoading = false) }

                // Shipments are read after loading is cleared, so the edit starts from whatever
                // state is current when the success arrives.
                val current = viewModel.uiStateFlow.value.shipments.orEmpty()
                val shipment = current.find { it.id == shipmentId }
                // Determine if this order is split-enabled
                val isSplittable = viewModel.isSplittable(shipmentId, item?.id)
                // The removal runs only when the passed imageType still lists uploaded images;
                // otherwise the products stay as they were, but the shipments are still written
                // back and the event still tracked.
                val updatedProducts = if (!imageType?.uploadedImages.isNullOrEmpty()) {
                    // In split mode the multipleQuantity entries of each product are matched by
                    // the item's index; otherwise whole products are matched by the item's id.
                    if (isSplittable) {
                        shipment?.products?.map { product ->
                            // Update the specific item's multipleQuantity
                            val updatedMultiple = product.multipleQuantity?.map { item ->
                                if (item.index != this@DeleteImageCollector.item?.index) return@map item
                                item.copy(
                                    selectedReason = item.selectedReason?.copy(
                                        subReasons = item.selectedReason?.subReasons?.map { subReason ->
                                            if (!subReason.isSelected) return@map subReason
                                            val updatedImageSections =
                                                subReason.imageSections?.map { section ->
                                                    if (section.id != imageType?.id) return@map section
                                                    // filterNot drops every entry equal to image, and a
                                                    // null uploadedImages list stays null.
                                                    section.copy(uploadedImages = section.uploadedImages?.filterNot { it == image })
                                                }
                                            subReason.copy(imageSections = updatedImageSections)
                                        }
                                    )
                                )
                            }

                            // Rows up to one past the last filled row seen so far are marked as last rows
                            var lastFilledIndex = -1
                            // A row counts as filled when it has a reason and every section of its
                            // selected sub-reason has images. With rows 0 and 1 filled and rows 2
                            // and 3 empty, lastFilledIndex becomes 1, so rows 0 to 2 get isLastRow
                            // true and row 3 gets false.
                            val updatedMultipleWithLastRow =
                                updatedMultiple?.mapIndexed { index, item ->
                                    val selectedSubReason =
                                        item.selectedReason?.subReasons?.firstOrNull { it.isSelected }
                                    if (item.selectedReason != null &&
                                        selectedSubReason?.imageSections?.all { section -> !section.uploadedImages.isNullOrEmpty() } == true
                                    ) {
                                        lastFilledIndex = index
                                    }
                                    item.copy(isLastRow = index <= lastFilledIndex + 1)
                                }

                            product.copy(multipleQuantity = updatedMultipleWithLastRow)
                        }
                    } else {
                        shipment?.products?.map { product ->
                            if (product.id != item?.id) return@map product
                            product.copy(
                                selectedReason = product.selectedReason?.copy(
                                    subReasons = product.selectedReason?.subReasons?.map { subReason ->
                                        if (!subReason.isSelected) return@map subReason
                                        val updatedImageSections =
                                            subReason.imageSections?.map { section ->
                                                if (section.id != imageType?.id) return@map section
                                                section.copy(uploadedImages = section.uploadedImages?.filterNot { it == image })
                                            }
                                        subReason.copy(imageSections = updatedImageSections)
                                    }
                                )
                            )
                        }
                    }
                } else shipment?.products
                // Updated shipments
                val updatedShipments = current.map { s ->
                    if (s.id != shipment?.id) return@map s
                    s.copy(products = updatedProducts)
                }

                // Find the updated product for tracking
                val updatedProduct = if (isSplittable) {
                    updatedProducts?.find { it.id == item?.id }
                        ?.multipleQuantity?.find { it.index == item?.index }
                } else {
                    updatedProducts?.find { it.id == item?.id }
                }

                // Tracking below reads the local updatedProduct, not the state that was just
                // written.
                viewModel.updateShipmentState(updatedShipments = updatedShipments)

                // Attribute and value come from the same section lookup: that section's imageType,
                // or an empty string when none is found, and the number of images left after
                // removal.
                val selectedSubReasonType =
                    updatedProduct?.selectedReason?.subReasons?.firstOrNull { it.isSelected }?.imageSections?.firstOrNull { it.id == imageType?.id }?.imageType.orEmpty()
                val remainingImageCount =
                    updatedProduct?.selectedReason?.subReasons?.firstOrNull { it.isSelected }?.imageSections?.firstOrNull { it.id == imageType?.id }?.uploadedImages?.size

                viewModel.trackEvent(
                    trackerEventAction = "image_delete",
                    pageName = "return_image_upload",
                    screenName = "return_image_upload",
                    trackerEventAttribute = selectedSubReasonType,
                    trackerEventValue = remainingImageCount.toString(),
                    entryPoint = updatedProduct?.id.toString()
                )
            }

            is Resource.Error -> {
                // A missing message falls back to a fixed text, and loading is cleared before the
                // toast is sent, which may suspend until the channel accepts it.
                val errorMessage = value.message ?: "Failed to delete image"
                viewModel.uiStateFlow.update { it.copy(isLoading = false) }
                viewModel.eventChannel.send(
                    UiEffect.ShowToast(errorMessage)
                )
            }
        }
    }
}
