/*
 * Turns each resource from an image upload flow into view model updates. Loading opens the
 * verification dialog at zero progress. Success starts an image validation with the uploaded URL,
 * the selected image type and the shipment reference id. Error closes the dialog, shows the
 * message and reports a network error.
 */
package app.returnorder4

import androidx.lifecycle.viewModelScope
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.error.NetworkError
import com.zalvilix.purplle.domain.models.return_order.FileMetaData
import com.zalvilix.purplle.domain.models.return_order.UploadImageResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import returnorder.ui.VerificationState

class UploadImageCollector<T>(private val viewModel: ReturnProductListViewModel, private val metaData: FileMetaData) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (val resource = value as Resource<UploadImageResponse>) {
            is Resource.Loading -> {
                viewModel.uiStateFlow.update {
                    it.copy(
                        showVerificationDialog = true,
                        verificationState = VerificationState.UploadingState(0)
                    )
                }
            }

            is Resource.Success -> {
                // A missing response or URL becomes an empty string instead of stopping
                // validation.
                val imageUrl = resource.data?.imageUrl.orEmpty()
                // The image type and shipment reference id are read from the current UI state when
                // the upload succeeds, not when it started, and a missing type becomes an empty
                // string.
                val customerSelectedImageType =
                    viewModel.uiStateFlow.value.imageType?.imageType
                val shipmentReferenceId = viewModel.uiStateFlow.value.item?.srId

                // Validation runs in its own coroutine, so emit returns without waiting for it to
                // finish.
                viewModel.viewModelScope.launch {
                    ImageValidationAction(
                        srId = shipmentReferenceId,
                        imageUrl = imageUrl,
                        metaData = metaData,
                        imageType = customerSelectedImageType.orEmpty()
                    ).execute(viewModel)
                }
            }

            is Resource.Error -> {
                val error = resource.error
                val errorMessage = error?.message ?: "Failed to upload image"
                viewModel.uiStateFlow.update {
                    it.copy(
                        showVerificationDialog = false,
                        verificationState = VerificationState.ErrorState(errorMessage)
                    )
                }
                viewModel.setImageTypeNames("", errorMessage)
                // Any error that is not a NetworkError, including a null one, is reported as a
                // generic NetworkError for the upload endpoint.
                viewModel.reportNetworkError(
                    error as? NetworkError
                        ?: NetworkError("Unable to parse Network Error"),
                    "api/common/users/uploadimage",
                    hashMapOf()
                )
            }
        }
    }
}
