/*
 * Hosts the GST details bottom sheet. It gets the Hilt view model, resets that model's invoice,
 * form state and validation cache when first composed, and passes the collected state to
 * AddGstDetailsBottomSheet. GstActionHandler turns UI events into state updates, and
 * GstInvoiceCreator wraps the save callback.
 */
package app.gst.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.constants.GstValidationViewModel
import com.zalvilix.purplle.model.gst.GstInvoice
import gst.state.GstUiState

@Composable
fun GSTBottomSheetHost(
    gstInvoice: GstInvoice?,
    onSaveClick: (GstInvoice) -> Unit,
    onDismiss: () -> Unit
) {
    val viewModel = hiltViewModel<GstValidationViewModel>()
    // Resets the form for the given invoice once the sheet is shown
    LaunchedEffect(true) {
        viewModel.gstInvoice = gstInvoice
        viewModel._state.value = GstUiState(emailValue = GstValidationViewModel.getStoredUserToken())
        viewModel.validationCache = null
    }
    val formState by viewModel.state.collectAsStateWithLifecycle()
    val onAction = remember(viewModel) { GstActionHandler(viewModel) }
    val onSave = remember(viewModel, onSaveClick) { GstInvoiceCreator(viewModel, onSaveClick) }
    AddGstDetailsBottomSheet(Modifier, formState, gstInvoice, onAction, onSave, onDismiss)
}
