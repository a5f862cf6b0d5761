/*
 * Runs an image-validation request for a return image and turns each emitted result into changes
 * to ReturnProductListViewModel state. execute collects the flow from trackingUseCase with a
 * private collector that handles Loading, Success and Error. Loading opens the verification
 * dialog. Success shows a timed success state, closes the dialog, appends the image to the
 * matching image section of the current product or split variant, writes the shipments back, may
 * open the next variant, and sends a tracking event. Error shows an error state, records the
 * message for the image, and reports a network error with the image's metadata.
 */
package app.returnorder4

import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.error.NetworkError
import com.zalvilix.purplle.domain.models.return_order.FileMetaData
import com.zalvilix.purplle.domain.models.return_order.ImageValidationResponse
import com.zalvilix.purplle.domain.models.return_order.ReturnImage
import app.common.parseTimestampMillis
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import returnorder.ui.VerificationState

/**
 * Validates an uploaded return image and applies each emitted result to the view model's state.
 */
class ImageValidationAction(
    private val srId: Long?,
    private val imageUrl: String,
    private val metaData: FileMetaData?,
    private val imageType: String
) {
    /**
     * Suspends until the flow completes, because collect handles every emission in order on the
     * caller's coroutine. The constructor values go both to the use case and to the collector, so
     * tracking and error reporting describe the same request.
     */
    suspend fun execute(viewModel: ReturnProductListViewModel) {
        // The cast checks only that the result is a Flow. The Resource element type is not checked
        // at runtime because generic types are erased.
        val resultFlow = viewModel.trackingUseCase(
            srId,
            imageUrl,
            metaData,
            imageType
        ) as Flow<Resource<ImageValidationResponse?>>
        resultFlow.collect(ValidationResultCollector(viewModel, imageUrl, metaData, srId, imageType))
    }

    /**
     * Keeps its own copy of the request values so each emission can be handled without reaching
     * back to the action.
     */
    private class ValidationResultCollector(
        private val viewModel: ReturnProductListViewModel,
        private val imageUrl: String,
        private val metaData: FileMetaData?,
        private val srId: Long?,
        private val imageType: String
    ) : kotlinx.coroutines.flow.FlowCollector<Resource<ImageValidationResponse?>> {

        /**
         * Each value is handled fully before the next is taken, so the delays in the success
         * branch also hold back any later emission.
         */
        override suspend fun emit(value: Resource<ImageValidationResponse?>) {
            handleResult(value)
        }

        /**
         * Loading and Error change only the dialog and the reporting state. Success also rebuilds
         * the shipment that holds the item.
         */
        private suspend fun handleResult(resource: Resource<ImageValidationResponse?>) {
            val imagePath = imageUrl
            when (resource) {
                is Resource.Loading -> {
                    with(viewModel) {
                        // update applies the copy to the latest state value, so fields not named
                        // here keep whatever other writers set.
                        uiStateFlow.update { currentState ->
                            currentState.copy(
                                showVerificationDialog = true,
                                verificationState = VerificationState.VerifyingState()
                            )
                        }
                    }
                }

                is Resource.Success -> {
                    // The verifying state stays for one second, and success then shows for three
                    // more before the dialog closes. The image is merged about four seconds after
                    // the success emission.
                    kotlinx.coroutines.delay(1000)
                    with(viewModel) {
                        uiStateFlow.update { currentState ->
                            currentState.copy(verificationState = VerificationState.SuccessState())
                        }
                    }
                    kotlinx.coroutines.delay(3000)
                    with(viewModel) {
                        uiStateFlow.update { currentState ->
                            currentState.copy(showVerificationDialog = false)
                        }
                    }

                    // A null response or a null imageId still produces a ReturnImage, with imageId
                    // set to null.
                    val imageId = resource.data?.imageId
                    val imagePath: String = imageUrl
                    val uploadedImage = ReturnImage(imageId = imageId, imageUrl = imagePath)
                    with(viewModel) {
                        val shipment = uiState.value.shipment
                        val item = uiState.value.item
                        val imageType = uiState.value.imageType
                        // A retake is recognised when the selected image type is flagged as an
                        // error. Its message is read here because the copy below clears it, and
                        // the retake event needs it.
                        val isRetake = imageType?.isError ?: false
                        val errorMsg = imageType?.errorMessage.orEmpty()

                        // This copy is used only for its id when matching image sections.
                        val updatedSelectedImageType = imageType?.copy(errorMessage = null)

                        val shipments = uiStateFlow.value.shipments.orEmpty()
                        // If no shipment matches, updatedProducts is null and the shipment list is
                        // rebuilt unchanged, unless a shipment's own id is null.
                        val currentShipment = shipments.find { it.id == shipment?.id }
                        // For a split return the image goes into the entry of multipleQuantity
                        // whose index equals item.index, not into the product itself.
                        val isSplitReturn = isSplittable(shipment?.id, item?.id)
                        val updatedProductsAndIndex = if (isSplitReturn) {
                            // First variant index that follows the last variant with all images uploaded
                            var navigateNextIndex: Int? = null
                            // Every product in the shipment is rebuilt, but only variants whose
                            // index equals item.index receive the image.
                            val products = currentShipment?.products?.map { product ->
                                val updatedMultiVarientSelectedItem = product
                                    .multipleQuantity
                                    ?.map { varient ->
                                    if (item != null && varient.index == item.index) {
                                        // Only selected sub-reasons are changed, and within them
                                        // only the section whose id matches the selected image
                                        // type. The new image is appended after any existing ones,
                                        // and a null list starts empty.
                                        var updatedMethod = (varient.selectedReason?.subReasons)?.map { reason ->
                                            if (reason.isSelected) {
                                                reason.copy(imageSections = reason.imageSections?.map { imageType ->
                                                    if (imageType.id == updatedSelectedImageType?.id) {
                                                        imageType.copy(
                                                            uploadedImages = imageType.uploadedImages
                                                                .orEmpty() + listOf(uploadedImage)
                                                        )
                                                    } else imageType
                                                })
                                            } else reason
                                        }
                                        varient.copy(selectedReason = varient.selectedReason?.copy(subReasons = updatedMethod))
                                    } else varient
                                }

                                // Reset for each product, this ends up holding the highest
                                // complete index seen so far. A variant is complete when it has a
                                // selected reason and a selected sub-reason, and every section of
                                // that sub-reason has at least one image. A sub-reason with an
                                // empty section list counts as complete.
                                var lastCompletedIndex = -1
                                product.copy(
                                    multipleQuantity = updatedMultiVarientSelectedItem?.mapIndexed { index, varient ->
                                        val matchedReason = varient.selectedReason?.subReasons?.find { it.isSelected }
                                        val isImagesUploaded = matchedReason?.imageSections?.all { !it.uploadedImages.isNullOrEmpty() } == true
                                        if (varient.selectedReason != null && matchedReason != null && isImagesUploaded) {
                                            lastCompletedIndex = index
                                        }
                                        // Example: if variants 0 and 1 are complete and 2 is not,
                                        // then at index 2 nextIndex is 2. Variants 0 to 2 get
                                        // isLastRow = true, and index 3 onward get
                                        // false. If variant 0 is incomplete, nextIndex is 0 there.
                                        val nextIndex = lastCompletedIndex + 1
                                        // navigateNextIndex is declared outside the product loop,
                                        // so it is set only from the current item's product.
                                        // Other products do not set it.
                                        if (product.id == item?.id && index == nextIndex && navigateNextIndex == null) {
                                            navigateNextIndex = index
                                        }
                                        varient.copy(isLastRow = index <= nextIndex)
                                    }
                                )
                            }
                            // The non-split branch pairs its products with null, so no automatic
                            // move to another item follows.
                            products to navigateNextIndex
                        } else {
                            // For a non-split return the product itself holds the reason, and the
                            // same append rule applies.
                            currentShipment?.products?.map { product ->
                                if (product.id == item?.id) {
                                    var updatedMethod = product.selectedReason?.subReasons?.map { reason ->
                                        if (reason.isSelected) {
                                            reason.copy(imageSections = reason.imageSections?.map { imageType ->
                                                if (imageType.id == updatedSelectedImageType?.id) {
                                                    imageType.copy(
                                                        uploadedImages = imageType.uploadedImages
                                                            .orEmpty() + listOf(uploadedImage)
                                                    )
                                                } else imageType
                                            })
                                        } else reason
                                    }
                                    product.copy(selectedReason = product.selectedReason?.copy(subReasons = updatedMethod))
                                } else product
                            } to null
                        }
                        val updatedProducts = updatedProductsAndIndex.first
                        val navigateIndex = updatedProductsAndIndex.second

                        // Only the current shipment's product list is swapped. Other shipments are
                        // kept as they are.
                        val updatedShipments = shipments.map {
                            if (it.id == currentShipment?.id) {
                                it.copy(products = updatedProducts)
                            } else it
                        }

                        // Read back from the rebuilt products, so the event below reports the
                        // count that includes the new image.
                        val variant = if (isSplitReturn) {
                            val currentVariant = updatedProducts?.find { it.id == item?.id }
                            currentVariant?.multipleQuantity?.find { it.index == item?.index }
                        } else updatedProducts?.find { it.id == item?.id }

                        // The rebuilt shipments are applied before any navigation or tracking
                        // below.
                        updateShipmentState(updatedShipments = updatedShipments)

                        // The next variant is opened only when it has no selected reason yet, so
                        // variants already chosen are not reopened.
                        if (isSplitReturn && navigateIndex != null && currentShipment?.id != null) {
                            val product = updatedProducts?.find { it.id == item?.id }
                            // elementAtOrNull gives null for an index beyond the list, and then
                            // nothing is started.
                            val updatedItem = product?.multipleQuantity?.elementAtOrNull(navigateIndex)
                            if (updatedItem != null && updatedItem.selectedReason == null) delayThen(delayMillis) {
                                startReturnRequest(currentShipment.id, updatedItem, false)
                            }
                        }

                        val subReasons = (if (isSplitReturn) {
                            variant?.selectedReason?.subReasons
                        } else {
                            variant?.selectedReason?.subReasons
                        })
                        // Finds the section of the selected sub-reason that has the same id as the
                        // image type. After the first image in a section is added, the count here
                        // is 1, sent as "1".
                        val updatedImageType =
                            subReasons?.firstOrNull { it.isSelected }?.imageSections?.firstOrNull { it.id == imageType?.id }
                        val imageTypeName = updatedImageType?.imageType.orEmpty()
                        // A missing section gives a null count, which toString turns into "null"
                        // in the event.
                        val uploadedImagesCount = updatedImageType?.uploadedImages?.size
                        val productId = if (isSplitReturn) variant?.id else variant?.id

                        // Retake events carry the earlier error message, and uploads carry the
                        // image count. Both use productId as the entry point, which becomes "null"
                        // when it is missing.
                        if (isRetake) {
                            trackEvent(
                                trackerEventAction = "image_retake",
                                trackerEventAttribute = imageTypeName,
                                trackerEventValue = errorMsg,
                                pageName = "return_image_upload",
                                screenName = "return_image_upload",
                                entryPoint = productId.toString()
                            )
                        } else {
                            trackEvent(
                                trackerEventAction = "image_upload",
                                trackerEventAttribute = imageTypeName,
                                trackerEventValue = uploadedImagesCount.toString(),
                                pageName = "return_image_upload",
                                screenName = "return_image_upload",
                                entryPoint = productId.toString()
                            )
                        }
                    }
                }

                is Resource.Error -> {
                    // A null error or message falls back to "Failed to verify image". That text
                    // goes into ErrorState and is also passed to setImageTypeNames with the image
                    // path.
                    val error = resource.error
                    val errorMessage = error?.message ?: "Failed to verify image"
                    with(viewModel) {
                        uiStateFlow.update { currentState ->
                            currentState.copy(
                                showVerificationDialog = false,
                                verificationState = VerificationState.ErrorState(errorMessage)
                            )
                        }
                        setImageTypeNames(imagePath, errorMessage)
                    }

                    // An error that is not a NetworkError is replaced with a placeholder, so
                    // reportNetworkError always gets one.
                    val networkErrorData = resource.error as? NetworkError
                        ?: NetworkError("Unable to parse Network Error")
                    with(viewModel) {
                        val imageEventParams = hashMapOf<String, String?>()
                        // Make and model are joined by a space and trimmed. With only a make the
                        // result is just the make, and with neither it is empty.
                        val deviceName =
                            "${metaData?.make.orEmpty()} ${metaData?.model.orEmpty()}".trim()
                                .toString()
                        // Milliseconds are divided by 1000 to give whole seconds, so 12,345
                        // becomes "12". A null at any step gives the string "null".
                        val captureTime =
                            (metaData?.dateTime?.parseTimestampMillis()?.div(1000)).toString()

                        // A null srId is sent as the string "null".
                        imageEventParams["sr_id"] = srId.toString()
                        imageEventParams["image_url"] = imagePath
                        imageEventParams["image_type"] = imageType
                        imageEventParams["source"] = "frontend"
                        imageEventParams["filename"] = metaData?.fileName
                        imageEventParams["capture_time"] = captureTime
                        imageEventParams["device_name"] = deviceName

                        val endPoint = "srms/api/v1/returns/image-validations"
                        // Null values become empty strings before the map is copied into a HashMap
                        // of non-null strings, which is the form reportNetworkError receives.
                        reportNetworkError(networkErrorData, endPoint, HashMap(imageEventParams.mapValues { it.value.orEmpty() }))
                    }
                }
            }
        }
    }
}
