/*
 * Deletes an uploaded return image and mirrors the removal in the shipment item held by
 * viewModel.uiState. DeleteImageFlow.run uses the image's imageId to pick the source flow and
 * collects it with a DeleteImageCollector. That collector carries the item, the image type and the
 * image. On success it rebuilds the item without the image, stores it in uiState, then reports an
 * "image_delete" event with the section title, remaining count and product id. Loading and error
 * toggle isDialogLoading, and error also sends a toast.
 */
package app.returnorder3

import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.return_order.ImageType
import com.zalvilix.purplle.domain.models.return_order.ReturnImage
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import returnimage.ReturnImageReUploadEffect

// object: DeleteImageFlow
// class: DeleteImageCollector
internal object DeleteImageFlow {

    suspend fun run(
        viewModel: ImageReuploadViewModel,
        image: ReturnImage?,
        item: ReturnShipmentItem?,
        type: ImageType?
    ) {
        val imageId = image?.imageId
        // A null image or imageId skips the repository and emits a single Error, which the
        // collector turns into a toast.
        val deleteFlow: Flow<Resource<*>> = if (imageId == null) {
            flowOf(Resource.Error<Any>(message = "Something went wrong while deleting image"))
        } else {
            viewModel.reasonDetailUseCase.repository.fetchOrderItem(imageId) as Flow<Resource<*>>
        }
        deleteFlow.collect(
            DeleteImageCollector(
                viewModel = viewModel,
                item = item,
                type = type,
                image=image
            )
        )
    }
}

class DeleteImageCollector(
    private val viewModel: ImageReuploadViewModel,
    private val item: ReturnShipmentItem?,
    private val type: ImageType?,
    private val image: ReturnImage?
) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        when (value) {

            is Resource.Loading -> {
                viewModel.uiState.update {
                    it.copy(isDialogLoading = true)
                }
            }

            is Resource.Success -> {
                viewModel.uiState.update {
                    it.copy(isDialogLoading = false)
                }

                var updatedItem = item

                // The item is rebuilt only when the passed type's own uploadedImages is non-empty;
                // otherwise the stored item is the original unchanged, or null when item is null.
                if (type?.uploadedImages?.isNotEmpty() == true) {
                    updatedItem = item?.copy(
                        selectedReason = item.selectedReason?.copy(
                            subReasons = item.selectedReason?.subReasons
                                ?.map { subReason ->

                                    if (subReason.isSelected == true) {
                                        // Only selected sub-reasons are touched, and within them
                                        // only the section whose id equals type.id.
                                        subReason.copy(
                                            imageSections = subReason
                                                .imageSections
                                                ?.map { section ->

                                                    if (section.id == type?.id) {
                                                        // filter drops every entry equal to image, so
                                                        // duplicates are all removed; a null list stays
                                                        // null.
                                                        section.copy(
                                                            uploadedImages = section.uploadedImages
                                                                ?.filter { it != image }
                                                        )
                                                    } else section
                                                }
                                        )
                                    } else subReason
                                }
                        )
                    )
                }

                // shipmentItem is overwritten even when nothing was removed, so uiState always
                // reflects the collector's item after a success.
                viewModel.uiState.update {
                    it.copy(
                        shipmentItem = updatedItem
                    )
                }

                // Tracking reads from updatedItem, so the count is the size after removal.
                val subReason =
                    updatedItem?.selectedReason?.subReasons
                        ?.firstOrNull { it.isSelected == true }

                val section =
                    subReason?.imageSections
                        ?.firstOrNull { it.id == type?.id }

                val sectionTitle = section?.title.orEmpty()

                // Calling toString on a null size gives the text "null", so a missing section or
                // list still yields a string.
                val count = section?.uploadedImages?.size.toString()

                // A null item or id also becomes the text "null".
                val productId = updatedItem?.id.toString()

                viewModel.trackEvent(
                    actionName = "image_delete",
                    actionValue = sectionTitle,
                    actionValue2 = count,
                    actionValue3 = productId
                )
            }

            is Resource.Error -> {
                val error = value.message

                viewModel.uiState.update {
                    it.copy(isDialogLoading = false)
                }

                // A null error message falls back to the delete-specific text.
                viewModel.imageEvents.send(
                    ReturnImageReUploadEffect.ShowToast(error ?: "Failed to delete image")
                )
            }
        }
    }
}
