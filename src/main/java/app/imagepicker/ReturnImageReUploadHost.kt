/*
 * Hosts the return image re-upload screen. It gets a Hilt view model, collects its state with
 * lifecycle awareness and turns each screen event into either a direct state update or a coroutine
 * launched in the view model's scope. Sheet and dialog toggles are applied synchronously through
 * uiState.update. Upload, delete, confirm and retry run as suspend flows that receive the view
 * model and change its state themselves. The collected state, the effect stream and the handler
 * are then passed down to ReturnImageReUploadScreen.
 */
package app.imagepicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.returnorder3.ImageReuploadViewModel
import app.returnorder3.ConfirmReturnFlow
import app.returnorder3.DeleteImageFlow
import app.returnorder3.ItemDetailsFlow
import app.returnorder3.ResolveAndUploadImage
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import returnimage.ReturnImageReUploadEvent

@Composable
fun ReturnImageReUploadScreenHost(navController: NavController) {
    val context = LocalContext.current
    val viewModel: ImageReuploadViewModel = hiltViewModel()
    // Collection pauses while the lifecycle is below STARTED, so uiState only refreshes while the
    // screen is visible.
    val uiState = viewModel.stateHolder.collectAsStateWithLifecycle().value
    val uiEvents = viewModel.events

    // Keyed on viewModel, so the same handler instance survives recompositions and is rebuilt only
    // when a different view model is supplied.
    val handleAction: (ReturnImageReUploadEvent) -> Unit = remember(viewModel) {
        { action: ReturnImageReUploadEvent ->
            when (action) {
                is ReturnImageReUploadEvent.ShowUploadImageBottomSheet -> {
                    // Image section of the selected sub-reason that matches the tapped image type
                    val img = action.shipmentItem.selectedReason
                        ?.subReasons
                        ?.firstOrNull { it.isSelected }
                        ?.imageSections
                        ?.firstOrNull { it.id == action.imageType.id }
                        ?.copy(isError = false, errorMessage = null)
                    // If there is no selected sub-reason or no section id matches, img is null.
                    // The sheet flag is still set, but the screen draws the upload sheet only for
                    // a non-null currentImageType, so nothing appears. The copy also clears any
                    // earlier error so the sheet opens without one.
                    viewModel.uiState.update { it.copy(currentImageType = img, showUploadImageBottomSheet = true) }
                }
                ReturnImageReUploadEvent.HideUploadImageBottomSheet -> {
                    viewModel.uiState.update { it.copy(showUploadImageBottomSheet = false) }
                }
                ReturnImageReUploadEvent.HideImageVerificationBottomSheet -> {
                    viewModel.uiState.update { it.copy(showImageVerificationBottomSheet = false) }
                }
                ReturnImageReUploadEvent.DismissProgressDialog -> {
                    viewModel.uiState.update { it.copy(isDialogLoading = false) }
                }
                is ReturnImageReUploadEvent.ImageUploaded -> {
                    // Launched in viewModelScope rather than a composition scope, so the upload
                    // keeps running if this composable leaves the composition.
                    viewModel.viewModelScope.launch {
                        ResolveAndUploadImage(action, viewModel).run()
                    }
                }
                ReturnImageReUploadEvent.ConfirmButtonClicked -> {
                    viewModel.viewModelScope.launch { ConfirmReturnFlow.run(viewModel) }
                }
                is ReturnImageReUploadEvent.DeleteImageClicked -> {
                    viewModel.viewModelScope.launch {
                        DeleteImageFlow.run(
                            viewModel,
                            image = action.image,
                            item = action.shipmentItem,
                            type = action.imageType
                        )
                    }
                }
                ReturnImageReUploadEvent.ViewMoreLessClicked -> {
                    // Reads the current snapshot and flips the expanded flag. When shipmentItem is
                    // null, updated is also null and the state keeps a null item.
                    val updated = viewModel.stateHolder.value.shipmentItem?.let {
                        it.copy(isImageSectionExpanded = !it.isImageSectionExpanded)
                    }
                    viewModel.uiState.update {
                        it.copy(shipmentItem = updated)
                    }
                }
                ReturnImageReUploadEvent.RetryClicked -> {
                    viewModel.viewModelScope.launch { ItemDetailsFlow.run(viewModel) }
                }
            }
        }
    }

    ReturnImageReUploadScreen(
        navController = navController,
        state = uiState,
        uiEvents = uiEvents,
        onAction = handleAction
    )
}
