/*
 * Renders the return-order screen from a ReturnUiState and sends user actions back as ReturnEvent
 * values through onAction, while one-off UiEffect values from uiEvents go to the handler built by
 * ReturnOrderEventRouter. Flags in the state decide which overlays show: the how-to video, a
 * progress dialog, and the quantity, reason, upload and verification sheets. Picked or captured
 * images go back as ImageUploaded events. A camera capture first needs a target uri and file, kept
 * in remembered state so the camera result, which only reports success, can use them. The Scaffold
 * body shows loading first, then an error, then the shipment list built by ShipmentListBuilder.
 */
package returnorder

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import app.common.createImageCapture
import app.common.formatNumber
import app.components.LoadingScreen
import app.components2.EmptyStateScreen
import app.pager.findActivity
import app.ui.tooltips.SimpleProgressDialog
import app.ui.utils.ChangeStatusBarColor
import app.ui.utils.ObserveAsEvents
import app.returnorder.components.ImageUploadBottomSheet
import app.returnorder.components.ImageVerificationBottomSheet
import app.returnorder.components.ReasonBottomSheet
import app.returnorder.components.MultipleQuantityBottomSheet
import app.returnorder.components.ReturnBottomBar
import app.returnorder.components.VideoPlayerDialog
import app.returnorder.components.sampleShipmentItem
import returnorder.ui.ReturnUiState
import returnorder.ui.UiEffect
import returnorder.ui.ReturnEvent
import com.zalvilix.purplle.domain.models.return_order.ReturnShipment
import return_order.common.ReturnTopAppBar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import theme.AppColors
import theme.size

const val DEFAULT_INDEX = 0

// Sample shipment holding a selected and an unselected copy of the sample item.
private val previewShipment = ReturnShipment(
    products = listOf(
        sampleShipmentItem.copy(isSelected = true),
        sampleShipmentItem
    )
)

/**
 * Stateless with respect to return data: everything shown is read from state, and changes happen
 * only when the caller handles the events passed to onAction.
 */
@Composable
fun ReturnOrderScreen(
    navController: NavController,
    state: ReturnUiState,
    uiEvents: Flow<UiEffect>,
    onAction: (ReturnEvent) -> Unit
) {

    val imageTypeToUpload = state.imageType
    val context = LocalContext.current
    val activity = context.findActivity()
    val scope = rememberCoroutineScope()
    val direction = LocalLayoutDirection.current
    val isLoading = state.isLoading
    val shipments = state.shipments
    val reasons = state.reasons
    val isEnabled = state.isSubmitEnabled
    val amount = state.totalAmount.formatNumber()
    val itemCount = state.totalQuantity
    val pendingOrderId = state.note
    // The video link serves two uses: it is the URL the video dialog plays, and it decides whether
    // the top bar offers the how-to video.
    val resultMessage = state.videoLink
    val errorMessage = state.error
    // Hides the bottom bar while loading or on error, for example isLoading = false with error =
    // null gives 1f, and any error gives 0f.
    val contentAlpha = if (!isLoading && errorMessage == null) 1f else 0f
    // These null-safe copies let the reason sheet, the banner and the list builder work with plain
    // non-null values.
    val safeShipments = shipments.orEmpty()
    val safeReasons = reasons.orEmpty()
    val orderNumber = pendingOrderId.orEmpty()

    ObserveAsEvents(

        flow = uiEvents,

        action = remember(activity, context, navController) {
            // Keyed on activity, context and navController, so the effect handler is built again
            // only when one of these changes.
            ReturnOrderEventRouter()(

                activity = activity,

                context = context,

                navController = navController
            )
        }
    )

    // The video URL comes from state.videoLink; a null link gives an empty URL.
    if (state.isHowToReturnVisible) {
        // Only a switch to playing reports VideoPlayed; pausing sends no event.
        VideoPlayerDialog(
            url = resultMessage ?: "",
            modifier = Modifier.aspectRatio(9f / 16f).clip(RoundedCornerShape(MaterialTheme.size.w)),
            onDismiss = { onAction(ReturnEvent.VideoClosed) },
            onPlayPauseClicked = { playing -> if (playing) onAction(ReturnEvent.VideoPlayed) }
        )
    }

    // The view model sets isLoading while it creates a return or deletes an image; the dialog
    // can't be dismissed and goes when loading ends.
    if (state.isLoading){
        SimpleProgressDialog(
            onDismiss = {}
        )
    }

    // The camera result only reports success, so the uri and file path of the pending capture live
    // here between launching the camera and getting its result.
    val imageUri = remember { mutableStateOf<Uri>(Uri.EMPTY) }
    val imageFilePath = remember { mutableStateOf<String?>(null) }
    val galleryLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) {

            // An upload is sent only while an image type is set in state and the picker returned a
            // uri; a cancelled pick gives null and sends nothing.
            state.imageType?.let { type ->

                it?.let { uri ->
                    onAction(ReturnEvent.ImageUploaded(image = uri.toString()))
                }
            }
        }

    // Success also needs a path, which is set only after a capture file was created, so a result
    // with no prepared file sends no upload.
    val cameraLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.TakePicture(),
            onResult = { success ->
                val path = imageFilePath.value
                val uri = imageUri.value
                if (success && path != null) {
                    state.imageType?.let { type ->
                        onAction(ReturnEvent.ImageUploaded(image = uri.toString()))
                    }
                }
            }
        )
    // Runs only after a permission request; a denial ends here without opening the camera.
    val permissionLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
            onResult = { granted ->
                if (!granted) return@rememberLauncherForActivityResult
                scope.launch {
                    // Same steps as the permitted path in openCamera: the target is created and
                    // stored before the launch so the camera result can read it.
                    val (uri, file) = createImageCapture(context)
                    imageUri.value = uri
                    imageFilePath.value = file.absolutePath
                    cameraLauncher.launch(uri)
                }
            }
        )

    // Opens the camera directly when permitted, otherwise asks for the camera permission first.
    val openCamera = remember(context, scope, cameraLauncher, permissionLauncher) {
        {
            val hasPermission =
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED

            if (hasPermission) {

                // The uri and path must be stored before cameraLauncher.launch, because the result
                // callback reads them from state rather than from the result.
                scope.launch {
                    val (uri, file) = createImageCapture(context)

                    imageUri.value = uri
                    imageFilePath.value = file.absolutePath

                    cameraLauncher.launch(uri)
                }

            } else {

                permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    if (state.isQuantityVisible) {
        // Confirming sends the sheet's chosen value in QuantityUpdated; dismissing sends
        // QuantitySheetDismissed.
        MultipleQuantityBottomSheet(
            modifier = Modifier.statusBarsPadding(),
            item = state.item,
            onConfirmButtonClicked = { onAction(ReturnEvent.QuantityUpdated(it)) },
            onDismiss = { onAction(ReturnEvent.QuantitySheetDismissed) }
        )
    }
    if (state.isReasonVisible) {
        val selectedItemId = state.item?.id
        val selectedShipmentId = state.shipment?.id

        // The sheet gets the chosen item with its selected reason cleared, so it opens with no
        // reason picked.
        val selectedItem = state.item?.copy(selectedReason = null)

        // The product is looked up in the current shipments by shipment id and item id; a missing
        // id or no match gives null, which makes showMultiple false and totalItems 0.
        val selectedProduct = safeShipments.firstOrNull {
            it.id == selectedShipmentId
        }?.products?.firstOrNull {
            it.id == selectedItemId
        }

        // ReturnActionCallback in mode 0 treats the confirmed value as a ReturnShipmentItem and
        // sends ReasonSubmitted only when it is non-null. showMultiple needs all three conditions,
        // for example selectedQuantity 3, isDifferentReason true and a non-empty multipleQuantity
        // give true, while selectedQuantity 1 gives false.
        ReasonBottomSheet(
            modifier = Modifier.statusBarsPadding(),
            item = selectedItem,
            reasons = safeReasons,
            onConfirmButtonClicked = ReturnActionCallback(onAction, 0),
            showMultiple = (selectedProduct?.selectedQuantity ?: 0) > 1 &&
                    selectedProduct?.isDifferentReason == true &&
                    !selectedProduct?.multipleQuantity.isNullOrEmpty(),
            totalItems = selectedProduct?.selectedQuantity ?: 0,
            onDismiss = { onAction(ReturnEvent.ReasonSheetDismissed) }
        )
    }

    // Without an image type the sheet is not shown, even when isUploading is true.
    if (state.isUploading) {
        // The gallery picker accepts both images and videos; taking a photo goes through
        // openCamera and its permission check.
        imageTypeToUpload?.let { type ->
            ImageUploadBottomSheet(
                imageType = type,
                onImageUploadClicked = {

                    galleryLauncher.launch(

                        PickVisualMediaRequest(
                            ActivityResultContracts.PickVisualMedia.ImageAndVideo
                        )
                    )
                },
                onTakePhotoClicked = { openCamera() },
                onDismiss = {

                    onAction(
                        ReturnEvent.UploadDismissed
                    )
                }
            )
        }
    }

    // The verification sheet needs both a verification state and an image type; if either is null
    // nothing is shown even with the flag set.
    if (state.showVerificationDialog) {
        val verificationState = state.verificationState
        val verificationType = state.imageType
        if (verificationState != null && verificationType != null) {
            ImageVerificationBottomSheet(
                state = verificationState,
                type = verificationType,
                // The view model closes the sheet itself once verification ends.
                onDismiss = {}
            )
        }
    }

    ChangeStatusBarColor(startColor = AppColors.StatusBar)

    // Back finishes the host activity, and does nothing when no activity is found.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            ReturnTopAppBar(
                modifier = Modifier.statusBarsPadding(),
                onBack = { activity?.finish() },
                onHelp = { onAction(ReturnEvent.HowToReturnClicked) },
                showHowToVideo = !resultMessage.isNullOrEmpty()
            )
        },
        bottomBar = {
            ReturnBottomBar(
                modifier = Modifier.alpha(contentAlpha),
                amount = amount,
                itemCount = itemCount,
                isActive = isEnabled,
                onReturnItemsButtonClick = { onAction(ReturnEvent.ConfirmReturnClicked) }
            )
        },
        containerColor = Color.White
    ) { padding ->

        when {
            // Order matters: loading wins over an error, so a state that is loading and has an
            // error shows the loading screen.
            isLoading -> LoadingScreen(Modifier.fillMaxSize().padding(padding))
            // Shows the error's message text, or an empty string when it has none, and retry sends
            // RetryClicked.
            errorMessage != null -> EmptyStateScreen(
                modifier = Modifier.fillMaxSize().padding(padding),
                text = errorMessage.message.orEmpty(),
                onRetry = { onAction(ReturnEvent.RetryClicked) }
            )
            else -> LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = padding.calculateStartPadding(direction),
                        top = padding.calculateTopPadding(),
                        end = padding.calculateEndPadding(direction),
                        bottom = padding.calculateBottomPadding()
                    ),
                content = ShipmentListBuilder(
                    summary = orderNumber,
                    shipments = safeShipments,
                    totalItems = itemCount,
                    onEvent = onAction
                )
            )
        }
    }
}
