/*
 * Maps each Resource from the upload flow onto the view model's UI state. Loading shows the
 * verification sheet in an uploading state. Success passes the uploaded URL, the shipment's srId
 * and the current image type to ValidateImageFlowJob. Error hides the sheet, marks the image as
 * failed and reports the error for tracking.
 */
package app.returnorder3

import androidx.lifecycle.viewModelScope
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.error.NetworkError
import com.zalvilix.purplle.domain.models.return_order.FileMetaData
import com.zalvilix.purplle.domain.models.return_order.UploadImageResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import returnorder.ui.VerificationState

class UploadResultCollector(
    private val viewModel: ImageReuploadViewModel,
    private val metaData: FileMetaData
) : FlowCollector<Resource<UploadImageResponse>> {

    override suspend fun emit(resource: Resource<UploadImageResponse>) {
        when (resource) {
            // ---------------- Loading ----------------
            is Resource.Loading -> {
                viewModel.uiState.update {
                    it.copy(
                        showImageVerificationBottomSheet = true,
                        imageVerificationState = VerificationState.UploadingState()
                    )
                }
            }

            // ---------------- Success ----------------
            is Resource.Success -> {
                // A null data or imageUrl becomes an empty string, so validation still runs, with
                // an empty URL.
                val uploadedUrl = resource.data?.imageUrl.orEmpty()
                // The state is read once here, so srId and imageType come from the moment Success
                // arrives, not from when the launched job runs.
                val state = viewModel.uiState.value

                // The job is launched rather than awaited, so emit returns at once and collection
                // continues while validation runs.
                viewModel.viewModelScope.launch {
                    ValidateImageFlowJob(vm = viewModel).run(
                        srId = state.shipmentItem?.srId,
                        imageUrl = uploadedUrl,
                        fileMetaData = metaData,
                        imageType = state.currentImageType?.imageType
                    )
                }
            }

            // ---------------- Error ----------------
            is Resource.Error -> {
                val errorMessage =
                    resource.error?.message ?: "Failed to upload image"

                viewModel.uiState.update {
                    it.copy(
                        showImageVerificationBottomSheet = false,
                        imageVerificationState =
                            VerificationState.ErrorState(errorMessage)
                    )
                }

                ImageReuploadViewModel.markImageError(viewModel, "", errorMessage)

                // Any error that is not a NetworkError, including a null error, is replaced by a
                // generic NetworkError, so trackNetworkError always receives one in this branch.
                val networkError = if (resource.error is NetworkError)
                    resource.error
                else
                    NetworkError("Unable to parse Network Error")

                ImageReuploadViewModel.trackNetworkError(
                    viewModel,
                    networkError,
                    "api/common/users/uploadimage",
                    hashMapOf()
                )
            }
        }
    }
}
