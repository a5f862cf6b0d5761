/*
 * Validates one uploaded return image and turns each result the validation flow emits into changes
 * on the view model's uiState. run calls the use case and collects its flow with
 * ValidationResultCollector, which keeps the request inputs for later use in analytics and in the
 * stored image. Loading opens the verification sheet. Error shows the message, flags the current
 * image type and logs the failure. Success shows a timed success state, adds the image to the
 * matching section of the selected sub-reason, recomputes whether the button is enabled, and
 * tracks either a retake or a re-upload.
 */
package app.returnorder3

import app.common.parseTimestampMillis
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.error.NetworkError
import com.zalvilix.purplle.domain.models.return_order.FileMetaData
import com.zalvilix.purplle.domain.models.return_order.ImageType
import com.zalvilix.purplle.domain.models.return_order.ImageValidationResponse
import com.zalvilix.purplle.domain.models.return_order.ReturnImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import returnorder.ui.VerificationState

/**
 * Collects the image validation flow for one uploaded image.
 */
class ValidateImageFlowJob(
    private val vm: ImageReuploadViewModel
) {
    /**
     * collect returns only when the use case's flow completes, so the caller stays suspended
     * through the delays in the success branch, about four seconds per successful result.
     */
    suspend fun run(srId: Long?, imageUrl: String, fileMetaData: FileMetaData?, imageType: String?) {
        (vm.validateImageUseCase(srId, imageUrl, fileMetaData, imageType) as Flow<Resource<ImageValidationResponse>>).collect(
            ValidationResultCollector(vm, imageUrl, fileMetaData, srId, imageType)
        )
    }

    /**
     * Its fields are the same values passed to run; they feed the error analytics parameters and
     * the ReturnImage stored on success.
     */
    class ValidationResultCollector(
        private val vm: ImageReuploadViewModel,
        private val imageUrl: String,
        private val fileMetaData: FileMetaData?,
        private val srId: Long?,
        private val imageType: String?
    ) : FlowCollector<Resource<ImageValidationResponse>> {
        /**
         * Updates the UI state and sends analytics for each validation result.
         */
        override suspend fun emit(value: Resource<ImageValidationResponse>): Unit {
            when (value) {
                is Resource.Loading -> {
                    vm.uiState.update {
                        it.copy(
                            showImageVerificationBottomSheet = true,
                            imageVerificationState = VerificationState.VerifyingState()
                        )
                    }
                }

                is Resource.Error -> {
                    val error = value.error
                    // Falls back to the fixed text when either the error or its message is null;
                    // the same text is shown in the sheet and stored on the image type.
                    val errorMessage = error?.message ?: "Failed to verify image"
                    vm.uiState.update {
                        it.copy(
                            showImageVerificationBottomSheet = false,
                            imageVerificationState = VerificationState.ErrorState(errorMessage)
                        )
                    }
                    // The isError flag set here is read again on a later success to choose between
                    // retake and re-upload tracking.
                    ImageReuploadViewModel.markImageError(vm, imageUrl, errorMessage)

                    // An error that is not a NetworkError is replaced by a placeholder, so its own
                    // message is not sent; moduleType and rawResponse then fall back to empty
                    // strings in trackNetworkError.
                    val networkError = (error as? NetworkError) ?: NetworkError("Unable to parse Network Error")
                    // Make "Acme" and model "X1" give "Acme X1"; when only one is present, trim
                    // drops the stray space, and when both are missing the result is "".
                    val deviceName = "${fileMetaData?.make.orEmpty()} ${fileMetaData?.model.orEmpty()}".trim()
                    // The parsed millisecond value is turned into whole seconds by integer
                    // division, e.g. 1700000000999 gives 1700000000; without a dateTime it stays
                    // null.
                    val captureTime = fileMetaData?.dateTime?.let {
                        it.parseTimestampMillis().let { ms: Long -> ms / 1000 }
                    }
                    ImageReuploadViewModel.trackNetworkError(
                        vm, networkError, "srms/api/v1/returns/image-validations", HashMap<String, String?>().apply {
                            // A null srId becomes the text "null" through toString, and so does a
                            // null captureTime; values left null, such as imageType or filename,
                            // are sent as empty strings.
                            put("sr_id", srId.toString())
                            put("image_url", imageUrl)
                            put("image_type", imageType)
                            put("source", "frontend")
                            put("filename", fileMetaData?.fileName)
                            put("capture_time", captureTime.toString())
                            put("device_name", deviceName)
                        }
                    )
                }

                is Resource.Success -> {
                    // The verifying state stays up for one second, then success is shown for three
                    // more before the sheet closes; the collector is suspended meanwhile, so later
                    // emissions wait.
                    delay(1000)
                    vm.uiState.update {
                        it.copy(
                            imageVerificationState = VerificationState.SuccessState()
                        )
                    }
                    delay(3000)
                    vm.uiState.update { it.copy(showImageVerificationBottomSheet = false) }

                    // A missing response body or imageId still yields a ReturnImage, with a null
                    // id.
                    val imageId = value.data?.imageId
                    val uploadedImage = ReturnImage(imageId, imageUrl)
                    var updatedItem = vm.uiState.value.shipmentItem
                    val updatedImageType: ImageType? = vm.uiState.value.currentImageType
                    // Read before the section is replaced, so it reflects an earlier failed
                    // attempt on this image type.
                    val isRetake = updatedImageType?.isError ?: false
                    val errorMessage = updatedImageType?.errorMessage ?: ""

                    // With no current image type, the shipment item is left unchanged.
                    if (updatedImageType != null) {
                        updatedItem = updatedItem?.copy(
                            selectedReason = updatedItem.selectedReason?.copy(
                                subReasons = updatedItem.selectedReason?.subReasons?.map { subReason ->
                                    if (subReason.isSelected) {
                                        // Only sub-reasons marked selected are rebuilt, and within
                                        // them only the section whose id matches; errorMessage is
                                        // not cleared there.
                                        subReason.copy(
                                            imageSections = subReason.imageSections?.map { type ->
                                                if (type.id == updatedImageType.id) {
                                                    type.copy(
                                                        uploadedImages = (type.uploadedImages ?: emptyList()) + listOf(uploadedImage),
                                                        isError = false,
                                                        errorImageUrl = null
                                                    )
                                                } else type
                                            }
                                        )
                                    } else subReason
                                }
                            )
                        )
                    }

                    // The section is looked up again in the rebuilt item so that currentImageType
                    // carries the appended image and the cleared error flag.
                    val targetImageType = updatedItem?.selectedReason?.subReasons
                        ?.find { it.isSelected }
                        ?.imageSections
                        ?.find { it.id == updatedImageType?.id }

                    vm.uiState.update {
                        it.copy(
                            shipmentItem = updatedItem,
                            currentImageType = targetImageType
                        )
                    }

                    // True only when a selected sub-reason with sections exists and none of its
                    // sections is in error; sections [ok, error] give false, and a missing
                    // selection gives false.
                    val hasNoErrors = vm.uiState.value.shipmentItem?.selectedReason?.subReasons
                        ?.find { it.isSelected }
                        ?.imageSections?.none { it.isError } ?: false
                    vm.uiState.update { it.copy(isButtonEnabled = hasNoErrors) }

                    val trackType = targetImageType?.imageType ?: ""

                    // Counts the images including the new one, e.g. "2" after a second upload; a
                    // missing section sends "null".
                    val imageCount = targetImageType?.uploadedImages?.size
                    val itemId = updatedItem?.id

                    // A retake reports the earlier error message as its value, while a normal
                    // re-upload reports the image count.
                    if (isRetake) {
                        vm.trackEvent("image_retake", trackType, errorMessage, itemId.toString())
                    } else {
                        vm.trackEvent("reupload", trackType, imageCount.toString(), itemId.toString())
                    }
                }
            }
        }
    }
}
