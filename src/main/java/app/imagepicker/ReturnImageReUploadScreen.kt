/*
 * Renders the re-upload screen from a state snapshot and reports every user action back through
 * onAction. One-shot effects from uiEvents go to ReturnImageReUploadEffectHandler together with
 * the activity, context and nav controller. Images arrive by two routes: the gallery picker
 * returns a content URI to ImagePickerResultHandler, and the camera route requests the CAMERA
 * permission before launching TakePicture. The camera route shares photoUri and photoFile across
 * the permission requester, the permission result handler and the capture handler. Bottom sheets
 * and the progress dialog show only while their state flags are set.
 */
package app.imagepicker

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.ReturnImageReUploadEffectHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavController
import app.pager.findActivity
import app.returnorder.components.ImageUploadBottomSheet
import app.returnorder.components.ImageVerificationBottomSheet
import com.zalvilix.purplle.domain.models.return_order.ImageType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import returnimage.ReturnImageReUploadEvent
import returnimage.ReturnImageReUploadEffect
import returnimage.ReturnImageReUploadUiState
import theme.AppColors
import theme.dimensions
import app.ui.utils.ObserveAsEvents
import app.ui.tooltips.SimpleProgressDialog
import app.ui.utils.ChangeStatusBarColor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReturnImageReUploadScreen(
    navController: NavController,
    state: ReturnImageReUploadUiState,
    uiEvents: Flow<ReturnImageReUploadEffect>,
    onAction: (ReturnImageReUploadEvent) -> Unit
) {
    val currentImageType: ImageType? = state.currentImageType
    val context: Context = LocalContext.current
    // findActivity yields a nullable activity, and that value is passed unchanged to the effect
    // handler and to the back button's ActivityFinisher.
    val activity: Activity? = context.findActivity()
    val layoutDirection: LayoutDirection = LocalLayoutDirection.current
    val scope: CoroutineScope = androidx.compose.runtime.rememberCoroutineScope()
    ObserveAsEvents(uiEvents, ReturnImageReUploadEffectHandler(activity, context, navController))
    // Makes the bottom bar content fully transparent while loading or when an error is present.
    // For example, isLoading false with a non-null error still gives 0f.
    val contentAlpha: Float = if (state.isLoading || state.error != null) 0f else 1f
    val extraLarge: RoundedCornerShape = RoundedCornerShape(MaterialTheme.dimensions.extraLarge)
    // Dismissing only sends DismissProgressDialog. The host then clears isDialogLoading, which
    // removes the dialog on the next composition.
    if (state.isDialogLoading) {
        // Show loading dialog
        SimpleProgressDialog(
            onDismiss = {
                onAction(ReturnImageReUploadEvent.DismissProgressDialog)
            }
        )
    }

    // Photo capture URI and file state
    val photoUri = remember { mutableStateOf(Uri.EMPTY) }
    // Remembered so that the file and URI prepared before launching the camera are still held by
    // the capture handler when the TakePicture result arrives.
    val photoFile = remember { mutableStateOf<File?>(null) }

    // Gallery picker: resolves to a content:// URI
    val galleryLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = ImagePickerResultHandler(onAction, state)
    )

    // Camera picker: writes the photo into photoUri
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture(),
        onResult = ImageCaptureResultHandler(onAction, state, photoUri, photoFile)
    )

    // Runtime permission launcher for CAMERA
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { granted: Boolean ->
            CameraPermissionResultHandler(context, scope, cameraLauncher, photoUri, photoFile).invoke(granted)
        }
    )

    // The upload sheet needs both the flag and a non-null currentImageType. Its gallery option
    // requests images only, its camera option goes through CameraPermissionRequester, and
    // dismissing it runs SubmitEventAction with onAction.
    if (state.showUploadImageBottomSheet) {
        currentImageType?.let {
            ImageUploadBottomSheet(
                onImageUploadClicked = {
                    galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                },
                onTakePhotoClicked = {
                    CameraPermissionRequester(context, permissionLauncher, scope, cameraLauncher, photoUri, photoFile).invoke()
                },
                imageType = it,
                onDismiss = { SubmitEventAction(onAction).invoke() }
            )
        }
    }
    if (state.showImageVerificationBottomSheet) {
        val verificationState = state.imageVerificationState
        // Both the chosen image type and a verification state must be present. If the flag is set
        // but either one is null, no sheet is drawn and nothing here resets the flag.
        if (currentImageType != null && verificationState != null) {
            ImageVerificationBottomSheet(
                onDismiss = { onAction(ReturnImageReUploadEvent.HideImageVerificationBottomSheet) },
                state = verificationState,
                type = currentImageType,
            )
        }
    }
    ChangeStatusBarColor(startColor = AppColors.statusBar)
    // The body receives the Scaffold's innerPadding so it sits between the top bar and the bottom
    // bar. It gets srNumber as its item id, plus isLoading and error alongside the full state.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = Color.White,
        topBar = {
            // The title and back icon are the screen's shared lambdas; the back button finishes
            // the host activity.
            TopAppBar(
                title = { SolneVoLambdas.lambdaPrimary.invoke(currentComposer, 0) },
                navigationIcon = {
                    IconButton(onClick = { ActivityFinisher(activity).invoke() }) {
                        SolneVoLambdas.lambdaSecondary.invoke(currentComposer, 0)
                    }
                }
            )
        },
        bottomBar = {
            ReturnImageScreenContent(
                alpha = contentAlpha,
                state = state,
                onChange = onAction,
                shape = extraLarge
            )
        },
        content = { innerPadding: PaddingValues ->
            ReturnImageBodyContent(
                isLoading = state.isLoading,
                item = state.shipmentItem,
                layoutDirection = layoutDirection,
                itemId = state.srNumber,
                state = state,
                onAction = onAction,
                error = state.error,
                innerPadding = innerPadding
            )
        }
    )
}
