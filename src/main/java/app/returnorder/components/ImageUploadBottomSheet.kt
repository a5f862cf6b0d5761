/*
 * Shows a full-height modal bottom sheet that asks the user to upload or take a photo for one
 * ImageType. When the type is flagged as an error, the sheet switches to reupload wording and an
 * error preview. ImageUploadBottomSheet turns the ImageType fields into display values and builds
 * the shapes. It then hands the values, the sheet state, the coroutine scope and the callbacks to
 * BottomSheetHeader and ImageUploadSheetContent. The header's close action goes through hideSheet,
 * which animates the sheet away first, while a system dismiss request calls onDismiss directly.
 */
package app.returnorder.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.zalvilix.purplle.domain.models.return_order.ImageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppColors
import theme.getSize

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ImageUploadBottomSheet(
    modifier: Modifier = Modifier,
    imageType: ImageType,
    onImageUploadClicked: () -> Unit,
    onTakePhotoClicked: () -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no half-open
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope is shared with the header and the content so that their clicks can launch the
    // hide animation through hideSheet.
    val scope = rememberCoroutineScope()
    // Null fields fall back to an empty title, no notes and an empty sample URL, so the content
    // never receives null.
    val title = imageType.title ?: ""
    val images = imageType.uploadImageNote ?: emptyList()
    val imgeres = imageType.sampleImageUrl ?: ""
    val isReupload = imageType.isError
    val errorImageUrl = imageType.errorImageUrl
    val buttonText = if (isReupload) "Reupload Image" else "Upload Image"
    val secondaryButtonText = if (isReupload) "Retake Photo" else "Take a Photo"

    // errorImageUrl is not defaulted, so a reupload with no error URL becomes an empty path
    // through orEmpty below.
    val imagePath = if (isReupload) errorImageUrl else imgeres

    // The top corners use cornerRadius and the bottom corners use bottomCornerRadius from the same
    // size set.
    val sheetShape = MaterialTheme.getSize().cornerRadius.let { size ->
        RoundedCornerShape(
            topStart = size,
            topEnd = size,
            bottomStart = MaterialTheme.getSize().bottomCornerRadius,
            bottomEnd = MaterialTheme.getSize().bottomCornerRadius
        )
    }

    val sampleImageShape = MaterialTheme.getSize().imageCornerRadius.let {
        RoundedCornerShape(it)
    }
    // The header's close action passes a no-op onEnd, so only onDismiss matters when the sheet is
    // closed from the header.
    val dragHandle: @Composable () -> Unit = {
        BottomSheetHeader(title = title, onDismiss = { hideSheet(sheetState, scope, {}, onDismiss) })
    }
    val sheetContent: @Composable ColumnScope.() -> Unit = {
        ImageUploadSheetContent(images, context, imagePath.orEmpty(), isReupload, scope, sheetState,
            onDismiss, onImageUploadClicked, sampleImageShape, onTakePhotoClicked, buttonText, secondaryButtonText)

    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        shape = sheetShape,
        containerColor = AppColors.sheetBackground,
        dragHandle = { dragHandle() },
        content = {
            sheetContent()
        }
    )
}


// Hides the sheet and runs the callbacks once the hide animation has finished.
internal fun hideSheet(sheetState: SheetState, scope: CoroutineScope, onEnd: () -> Unit, onDismiss: () -> Unit) {
    // invokeOnCompletion fires whether the hide job finishes normally or is cancelled, handing the
    // outcome to SheetHideCallback.
    scope.launch { sheetState.hide() }
        .invokeOnCompletion(SheetHideCallback(sheetState, onEnd, onDismiss))
}
