/*
 * Drives a screen for choosing which shipment items to return, with a reason and images for each.
 * All screen state lives in one ReturnUiState held by uiStateFlow and exposed as uiState, and
 * UiEffect values go out through a channel. onAction is the single entry for ReturnEvent values.
 * Several branches rebuild the shipment list with one product replaced and pass it to
 * updateShipmentState, which then recomputes submit enablement and totals from the whole list. An
 * item with selectedQuantity above one and isDifferentReason is split into per-unit copies in
 * multipleQuantity, and isSplittable decides whether an edit targets a unit or the whole item.
 */
package app.returnorder4

import analytics.AnalyticsEvent.ActivityResponseEvent
import analytics.AnalyticsEvent.InteractionEvent
import analytics.AnalyticsEvent.PageViewEvent
import analytics4.AnalyticsTracker
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.returnorder.ReturnAddressUseCase
import app.returnorder.ReturnHistoryUseCase
import app.returnorder.ReturnPickupUseCase
import app.returnorder.ReturnPolicyUseCase
import app.returnorder.ReturnRefundUseCase
import app.returnorder.ValidateReturnImageUseCase
import app.common.downloadToTempFile
import app.common.readImageMetaData
import app.returnorder4.uploadImage as uploadReturnImage
import com.zalvilix.purplle.Hilt_PurplleAndroidApplication
import com.zalvilix.purplle.domain.models.error.NetworkError
import com.zalvilix.purplle.domain.models.return_order.FileMetaData
import com.zalvilix.purplle.domain.models.return_order.ImageType
import com.zalvilix.purplle.domain.models.return_order.ReturnReason
import com.zalvilix.purplle.domain.models.return_order.ReturnShipment
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import com.zalvilix.purplle.domain.models.return_order.ReturnSubReason
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import returnorder.navigation.ReturnOrderScreen
import returnorder.ui.ReturnEvent
import returnorder.ui.ReturnUiState
import returnorder.ui.UiEffect
import java.io.File

/**
 * The route arguments are read once from savedStateHandle at construction, so returnId, shipmentId
 * and productId stay fixed for the life of this view model.
 */
@HiltViewModel
class ReturnProductListViewModel @Inject constructor(
    val application: Hilt_PurplleAndroidApplication,
    val returnRepository: ReturnPickupUseCase,
    val repository: ReturnRefundUseCase,
    val imageRepository: ReturnPolicyUseCase,
    val shipmentRepository: ReturnHistoryUseCase,
    val orderRepository: ReturnAddressUseCase,
    val trackingUseCase: ValidateReturnImageUseCase,
    val analyticsTracker: AnalyticsTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val uiStateFlow = MutableStateFlow(ReturnUiState())
    /**
     * onStart runs loadReturnProducts whenever upstream collection starts. With WhileSubscribed
     * and no timeout, that happens on the first subscriber and again after all subscribers leave
     * and a new one arrives. Until the load writes to uiStateFlow, readers see a default
     * ReturnUiState.
     */
    val uiState: StateFlow<ReturnUiState> = uiStateFlow
        .onStart { loadReturnProducts() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), ReturnUiState())

    /**
     * Holds the isCancel flag from the most recent startReturnRequest call.
     */
    var isCancelPending = false
    /**
     * A default Channel is rendezvous, so send suspends until a collector takes the effect, and
     * each effect reaches only one collector of events.
     */
    val eventChannel = Channel<UiEffect>()
    val events = eventChannel.receiveAsFlow()

    var isSubmitting = false
    private val route = savedStateHandle.toRoute<ReturnOrderScreen>()
    val returnId = route.orderId
    /**
     * The route carries this as text; a null or non-numeric value gives null here.
     */
    val shipmentId = route.shipmentId?.toLongOrNull()
    val productId = route.productId
    /**
     * The wait, in milliseconds, that delayThen applies before a reason or quantity sheet opens
     * after a selection change.
     */
    val delayMillis = 700L

    fun onAction(action: ReturnEvent) {
        when (action) {
            is ReturnEvent.UploadImageClicked -> {
                val shipment = uiState.value.shipments.orEmpty().find { it.id == action.shipmentId }
                val item = action.item
                // Picks the image section of the currently selected sub-reason whose id matches
                // the tapped section. It is null if there is no reason, no selected sub-reason or
                // no matching section.
                val imageType = item.selectedReason
                    ?.subReasons
                    ?.find { it.isSelected }
                    ?.imageSections
                    ?.find { it.id == action.imageType.id }
                // Stores shipment, item and section as the upload target that later upload results
                // refer to.
                uiStateFlow.update {
                    it.copy(shipment = shipment, item = item, imageType = imageType, isUploading = true)
                }
            }

            ReturnEvent.UploadDismissed -> {
                uiStateFlow.update { it.copy(isUploading = false) }
            }

            is ReturnEvent.ImageUploaded -> {

                    // The file copy and metadata read run on the IO dispatcher inside the helpers.
                    // A null file from createImageFile is passed on to uploadImage as is.
                    viewModelScope.launch {
                        val uri = Uri.parse(action.image)
                        val imageFile = createImageFile(uri)
                        val fileMetaData = readFileMetaData(uri)
                        uploadImage(imageFile, fileMetaData)
                    }
            }

            is ReturnEvent.ReturnReasonClicked -> {
                val isCancel = action.isCancel
                val item = action.item
                val shipmentId = action.shipmentId
                // A split item goes straight to the reason sheet. Otherwise routeReturnItem
                // chooses between the reason sheet and the quantity selector.
                if (isSplittable(shipmentId, item.id)) {
                    startReturnRequest(shipmentId, item, isCancel)
                } else {
                    routeReturnItem(shipmentId, item, isCancel)
                }
            }

            ReturnEvent.ReasonSheetDismissed -> {
                uiStateFlow.update { it.copy(isReasonVisible = false) }
            }

            is ReturnEvent.ItemUpdated -> {
                val shipmentId = action.shipmentId
                val updatedItem = action.item
                val shipments = uiState.value.shipments.orEmpty()
                val shipment = shipments.find { it.id == shipmentId }
                // A unit carries no units of its own; the split item itself is replaced whole.
                val products = if (isSplittable(shipmentId, updatedItem.id) && updatedItem.multipleQuantity.isNullOrEmpty()) {
                    // For example, take a product with selectedQuantity 3, isDifferentReason and
                    // three units. An updated unit with index 1 and no units of its own replaces
                    // only unit 1 in that product's list.
                    shipment?.products?.map { product ->
                        if (product.id == updatedItem.id) {
                            // Replace only the matching unit of a split item
                            val units = product.multipleQuantity?.map { unit ->
                                if (unit.index == updatedItem.index) updatedItem else unit
                            }
                            product.copy(multipleQuantity = units)
                        } else {
                            product
                        }
                    }
                } else {
                    // Otherwise the whole product with the same id is swapped for the updated
                    // item.
                    shipment?.products?.map { product ->
                        if (product.id == updatedItem.id) updatedItem else product
                    }
                }
                // Only the target shipment is replaced. updateShipmentState then refreshes totals
                // and the submit flag from the new list.
                val updatedShipments = shipments.map {
                    if (it.id == shipment?.id) it.copy(products = products) else it
                }
                updateShipmentState(updatedShipments = updatedShipments)
            }

            is ReturnEvent.ReasonSubmitted -> {
                // The item is marked confirmed before CreateReturnLambda receives it together with
                // this view model.
                val updatedItem = action.item.copy(isReasonConfirmed = true)
                viewModelScope.launch(block = CreateReturnLambda(this, updatedItem))
            }

            is ReturnEvent.ItemSelectionToggled -> {
                val itemId = action.itemId
                val shipmentId = action.shipmentId
                val shipments = uiState.value.shipments.orEmpty()
                val shipment = shipments.find { it.id == shipmentId }
                // Only the product with the given id has its isSelected flipped; the others are
                // kept unchanged.
                val products = shipment?.products?.map { product ->
                    if (product.id == itemId) product.copy(isSelected = !product.isSelected) else product
                }
                val updatedShipments = shipments.map {
                    if (it.id == shipment?.id) it.copy(products = products) else it
                }
                updateShipmentState(updatedShipments = updatedShipments)
                val item = products?.find { it.id == itemId }
                // The item is read from the rebuilt products, so it reflects the toggled state.
                // Deselecting therefore never opens a sheet. The early returns leave onAction
                // after the state update has already been applied.
                if (item != null && item.isEligible && item.isSelected) {
                    // Open the reason flow only when no reason has been chosen yet
                    if (isSplittable(shipmentId, itemId)) {
                        val multipleQuantity = item.multipleQuantity ?: return
                        if (multipleQuantity.any { it.selectedReason != null }) return
                    } else if (item.selectedReason != null) {
                        return
                    }
                    // For example, selecting an unsplit eligible item with no reason opens
                    // routeReturnItem 700 ms later. It is not a cancellation flow.
                    delayThen(delayMillis) { routeReturnItem(shipmentId, item, false) }
                }
            }

            is ReturnEvent.QuantityClicked -> {
                showQuantitySelector(action.shipmentId, action.item)
            }

            ReturnEvent.QuantitySheetDismissed -> {
                uiStateFlow.update { it.copy(isQuantityVisible = false) }
            }

            is ReturnEvent.QuantityUpdated -> {
                // The target shipment is the one stored when the quantity sheet was opened, not
                // one carried by the event; a null item leaves state untouched.
                val currentShipment = uiState.value.shipment
                val updatedItem = action.item
                if (updatedItem != null) {
                    val shipments = uiStateFlow.value.shipments.orEmpty()
                    val shipment = shipments.find { it.id == currentShipment?.id }
                    // This is null unless the new quantity is above one and isDifferentReason is
                    // set. For example, quantity 2 with different reasons gives units with index 0
                    // and 1, and only unit 0 is selected.
                    val splitItems = splitByQuantity(updatedItem)
                    val products = shipment?.products?.map { product ->
                        if (product.id == updatedItem.id) {
                            updatedItem.copy(isSelected = true, multipleQuantity = splitItems, isQuantityUpdated = true)
                        } else {
                            product
                        }
                    }
                    val updatedShipments = shipments.map {
                        if (it.id == shipment?.id) it.copy(products = products) else it
                    }
                    val updatedShipment = updatedShipments.find { it.id == currentShipment?.id }
                    val selectedItem = products?.find { it.id == updatedItem.id }
                    updateShipmentState(updatedShipments = updatedShipments)
                    if (updatedShipment?.id != null && selectedItem != null) {
                        // After the delay, the reason sheet opens for the rebuilt item; its id was
                        // checked non-null in the condition above.
                        delayThen(delayMillis) { startReturnRequest(updatedShipment.id!!, selectedItem, false) }
                    }
                    // The tracked value is the selected quantity as text, which becomes "null"
                    // when no matching item was found.
                    trackEvent(
                        "quantity_update",
                        "",
                        selectedItem?.selectedQuantity.toString(),
                        "return_reason",
                        "return_reason",
                        selectedItem?.id.toString()
                    )
                }
            }

            ReturnEvent.ErrorDismissed -> {
                uiStateFlow.update { it.copy(isErrorVisible = false) }
            }

            ReturnEvent.ImageViewerDismissed -> {
                uiStateFlow.update { it.copy(isImageViewerVisible = false, viewerImage = null) }
            }

            is ReturnEvent.DeleteImage -> {
                val shipmentId = action.shipmentId
                val item = action.item
                val imageType = action.imageType
                val image = action.image
                // The image, its shipment, item and section are handed with this view model to
                // DeleteReturnImageLambda in a new coroutine.
                viewModelScope.launch(block = DeleteReturnImageLambda(this, image, shipmentId, item, imageType))
            }

            ReturnEvent.VideoPlayed -> {
                trackEvent("return_video", "play", "", "return_product_list", "return_product_list", returnId)
            }

            ReturnEvent.HowToReturnClicked -> {
                showHowToReturn()
            }

            ReturnEvent.VideoClosed -> {
                trackEvent("return_video", "close", "", "return_product_list", "return_product_list", returnId)
                uiStateFlow.update { it.copy(isHowToReturnVisible = false) }
            }

            ReturnEvent.ConfirmReturnClicked -> {
                viewModelScope.launch {
                    // Split items with different reasons contribute each unit's srId, and other
                    // selected items contribute their own. Null ids are dropped, so units with
                    // srIds 11, null and 13 give [11, 13].
                    val srIds = uiState.value.shipments.orEmpty()
                        .flatMap { it.products.orEmpty() }
                        .filter { it.isSelected }
                        .flatMap { item ->
                            if (item.selectedQuantity > 1 && item.isDifferentReason) {
                                item.multipleQuantity.orEmpty().mapNotNull { it.srId }
                            } else {
                                listOfNotNull(item.srId)
                            }
                        }
                    // Because of the rendezvous channel, this suspends until the screen collects
                    // the effect, so the confirm event is tracked only after delivery.
                    eventChannel.send(UiEffect.NavigateToRefundRedispatchScreen(returnId, srIds))
                    trackEvent(
                        "return_confirm", "confirm", srIds.size.toString(),
                        "return_product_list", "return_product_list", returnId
                    )
                }
            }

            is ReturnEvent.QuantityEditClicked -> {
                val shipments = uiStateFlow.value.shipments.orEmpty()
                val item = action.item
                val shipment = shipments.find { it.id == action.shipmentId }
                // Only isQuantityUpdated is cleared on the matching product; its quantity and
                // units are kept.
                val products = shipment?.products?.map { product ->
                    if (product.id == item.id) product.copy(isQuantityUpdated = false) else product
                }
                val updatedShipments = shipments.map {
                    if (it.id == shipment?.id) it.copy(products = products) else it
                }
                updateShipmentState(updatedShipments = updatedShipments)
            }

            is ReturnEvent.ReasonModeToggled -> {
                val shipments = uiStateFlow.value.shipments.orEmpty()
                val shipment = shipments.find { it.id == action.shipmentId }
                val item = action.item
                // Both flags are inverted. Same-reason true and different-reason false become
                // false and true, and with selectedQuantity 3 the item gains three fresh units.
                // Toggling back yields null units, dropping any per-unit reasons.
                val toggledItem = item.copy(
                    isSameReason = !item.isSameReason,
                    isDifferentReason = !item.isDifferentReason
                )
                val splitItems = splitByQuantity(toggledItem)
                val products = shipment?.products?.map { product ->
                    if (product.id == item.id) toggledItem.copy(multipleQuantity = splitItems) else product
                }
                val updatedShipments = shipments.map {
                    if (it.id == shipment?.id) it.copy(products = products) else it
                }
                updateShipmentState(updatedShipments = updatedShipments)
            }

            ReturnEvent.RetryClicked -> {
                // Reloads directly, independent of the load that starts when uiState collection
                // begins.
                viewModelScope.launch {
                    loadReturnProducts()
                }
            }
        }
    }

    /**
     * True only when the item has a reason, a selected sub-reason and at least one uploaded image
     * in every image section of that sub-reason. A sub-reason with no sections passes, because all
     * on an empty list is true, and a null item gives false.
     */
    private fun hasAllImagesUploaded(item: ReturnShipmentItem?): Boolean {
        val selectedReason: ReturnReason? = item?.selectedReason
        val selectedSubReason: ReturnSubReason? = selectedReason?.subReasons?.find { it.isSelected }
        val allImages: List<ImageType> = selectedSubReason?.imageSections.orEmpty()


        val anyImage = allImages.all { imageType ->

            imageType.uploadedImages.isNullOrEmpty().not()

        }
        return (selectedReason != null && selectedSubReason != null) && anyImage
    }



    /**
     * Opens the reason sheet for the item. The shipment is looked up in the current list and is
     * null if absent. Tracking runs in its own coroutine.
     */
    fun startReturnRequest(shipmentId: Long, item: ReturnShipmentItem, isCancel: Boolean) {
        val shipment = uiState.value.shipments?.find { it.id == shipmentId }

        uiStateFlow.update {
            it.copy(shipment = shipment, item = item, isReasonVisible = true)
        }
        isCancelPending = isCancel

        val orderItemId = item.orderItemId.toString()
        viewModelScope.launch {
            trackEvent( "return_reason", orderItemId, "", "return_product_list", "return_product_list",returnId)
        }
    }

    /**
     * Checks run in order. An item with a quantity or a chosen reason mode goes to the reason
     * sheet, and one with more than one eligible unit gets the quantity selector. For example,
     * eligibleQuantity 3 with selectedQuantity 0 and neither flag opens the selector, while
     * eligibleQuantity 1 goes to the reason sheet.
     */
    private fun routeReturnItem(shipmentId: Long, item: ReturnShipmentItem, isCancel: Boolean) {
        when {
            item.selectedQuantity > 0 || item.isSameReason || item.isDifferentReason -> {
                startReturnRequest(shipmentId, item, isCancel)
            }

            item.eligibleQuantity > 1 -> {
                showQuantitySelector(shipmentId, item)
            }

            else -> {
                startReturnRequest(shipmentId, item, isCancel)
            }
        }
    }

    fun reportNetworkError(
        networkError: NetworkError,
        url: String,
        params: HashMap<String, String>
    ) {
        // A missing moduleType or raw response is sent as an empty string, and statusCode is
        // always sent as 0.
        analyticsTracker.analyticsRepository.dispatchCheckoutEvent(
            ActivityResponseEvent(
                pageType = "return_product_list",
                pageTitle = "return_product_list",
                apiUrl = url,
                moduleType = networkError.moduleType ?: "",
                message = networkError.message,
                param = params,
                response = networkError.rawResponse ?: "",
                statusCode = 0
            )
        )
    }

    /**
     * Each copy resets reason, quantity and both flags and carries no units, so a unit is never
     * split again. Quantity 3 yields indices 0, 1 and 2, with only index 0 selected.
     */
    private fun splitByQuantity(item: ReturnShipmentItem): List<ReturnShipmentItem>? {
        val quantity = item.selectedQuantity
        val isDifferentReason = item.isDifferentReason

        return if (quantity > 1 && isDifferentReason) {
            List(quantity) { index ->
                item.copy(
                    index = index,
                    isSelected = index == 0,
                    selectedReason = null,
                    selectedQuantity = 0,
                    isSameReason = false,
                    isDifferentReason = false,
                    multipleQuantity = null
                )
            }
        } else {
            null
        }
    }

    /**
     * Reads the item from current state rather than from any event payload. A missing shipment or
     * item gives false, and so does an item with no units even when quantity and flag qualify.
     */
    fun isSplittable(shipmentId: Long?, itemId: Long?): Boolean {
        val item = uiState.value.shipments
            ?.find { it.id == shipmentId }
            ?.products
            ?.find { it.id == itemId }
        val quantity = item?.selectedQuantity ?: 0
        val isDifferentReason = item?.isDifferentReason ?: false
        val isEmpty = item?.multipleQuantity.isNullOrEmpty()
        return quantity > 1 && isDifferentReason && !isEmpty
    }

    /**
     * A null argument keeps the stored value, so this method can set shipment, item or list but
     * never clear them.
     */
    fun updateShipmentState(
        shipment: ReturnShipment? = null,
        item: ReturnShipmentItem? = null,
        updatedShipments: List<ReturnShipment>? = null,
    ) {
        uiStateFlow.update { value ->
            value.copy(
                shipments = updatedShipments ?: value.shipments,
                shipment = shipment ?: value.shipment,
                item = item ?: value.item
            )
        }

        val allShipments = uiStateFlow.value.shipments
        val allItems = allShipments.orEmpty().flatMap { it.products.orEmpty() }
        val selectedItems = allItems.filter { it.isEligible && it.isSelected }
        // Every selected item (or each unit of a split item) needs a reason and all required images
        val allItemsValid = selectedItems.all { selectedItem ->
            if (selectedItem.selectedQuantity > 1 && selectedItem.isDifferentReason) {
                selectedItem.multipleQuantity.orEmpty().all { hasAllImagesUploaded(it) }
            } else {
                hasAllImagesUploaded(selectedItem)
            }
        }
        // A quantity below one counts as one. A refund of 250 with quantity 0 adds 250 and 1, and
        // with quantity 3 it adds 750 and 3. A null refundAmount adds nothing to the amount but
        // still adds to the quantity.
        val totalAmount = selectedItems.sumOf {
            (it.refundAmount?.toDouble() ?: 0.0) * it.selectedQuantity.coerceAtLeast(1)
        }
        val totalQuantity = selectedItems.sumOf { it.selectedQuantity.coerceAtLeast(1) }

        uiStateFlow.update {
            it.copy(
                isSubmitEnabled = selectedItems.isNotEmpty() && allItemsValid,
                totalQuantity = totalQuantity,
                totalAmount = totalAmount
            )
        }
    }

    /**
     * The arguments map onto InteractionEvent fields: action to type, attribute to subtype,
     * pageName to pageType, screenName to pageTitle and entryPoint to pageTypeValue.
     */
    fun trackEvent(
        trackerEventAction: String, trackerEventAttribute: String,
        trackerEventValue: String, pageName: String, screenName: String,entryPoint: String?) {
        val event = InteractionEvent(
            pageTitle = screenName,
            pageType = pageName,
            type = trackerEventAction,
            subtype = trackerEventAttribute,
            value = trackerEventValue,
            pageTypeValue = entryPoint,
        )
        analyticsTracker.trackInteraction(event)
    }

    /**
     * Shows the video sheet and records both an interaction and a page view for it.
     */
    fun showHowToReturn() {
        uiStateFlow.update { it.copy(isHowToReturnVisible = true) }
        trackEvent("return_video", "how_to_return", "", "return_product_list", "return_product_list",returnId)
        val event = PageViewEvent(
            targetEntityType = "return_video",
            targetEntityId = null,
            xId = null,
            pageTitle = "return_product_list",
            pageTypeValue = returnId,
            pageType = "return_product_list"
        )
        analyticsTracker.trackPageView(event)
    }

    /**
     * When the shipment id is not found, null is passed and updateShipmentState keeps the
     * previously stored shipment.
     */
    private fun showQuantitySelector(shipmentId: Long, item: ReturnShipmentItem) {
        // Handle quantity selection logic
        val shipment = uiState.value.shipments?.find { it.id == shipmentId }
        uiStateFlow.update { value ->
            value.copy(isQuantityVisible = true)
        }

        updateShipmentState(shipment, item, null)

    }

    /**
     * Marks the stored image section as errored, with imageName going to errorImageUrl and imageId
     * to errorMessage. isUploading stays true. If no section is stored, imageType ends up null.
     */
    fun setImageTypeNames(imageName: String, imageId: String) {
        val imageType = uiState.value.imageType
        val updatedImageType = imageType?.copy(errorImageUrl = imageName, errorMessage = imageId, isError = true)
        uiStateFlow.update {
            it.copy(imageType = updatedImageType, isUploading = true)
        }
    }

    /**
     * Each call launches its own delayed coroutine in viewModelScope. Earlier pending actions are
     * not cancelled, so rapid events can run several actions, and all of them are cancelled when
     * the view model is cleared.
     */
    fun delayThen(
        delayDuration: Long,
        action: () -> Unit
    ) {
        viewModelScope.launch {
            delay(delayDuration)
            action()
        }
    }

    private suspend fun loadReturnProducts() {
        // A fresh ReturnRequestLoader is built for every load and given this view model.
        ReturnRequestLoader(this).load()
    }

    /**
     * Copying the content behind the uri runs on the IO dispatcher and may yield null.
     */
    private suspend fun createImageFile(uri: Uri): File? = withContext(Dispatchers.IO) {
        uri.downloadToTempFile(application)
    }

    private suspend fun readFileMetaData(uri: Uri): FileMetaData = withContext(Dispatchers.IO) {
        uri.readImageMetaData(application)
    }

    /**
     * The upload runs in a separate coroutine, so the caller's coroutine finishes without waiting
     * for it.
     */
    private fun uploadImage(imageFile: File?, fileMetaData: FileMetaData) {
        viewModelScope.launch {
            // The upload's result targets whatever shipment, item and image section are stored
            // when it arrives.
            uploadReturnImage(this@ReturnProductListViewModel, imageFile, fileMetaData)
        }
    }
}
