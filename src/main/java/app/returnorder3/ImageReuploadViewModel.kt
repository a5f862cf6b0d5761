/*
 * Holds the state of the return image re-upload screen, reading the return id and order item id
 * from the navigation route once at construction. The UI watches stateHolder, which mirrors
 * uiState and, through onStart, starts InitOnceLauncher; one-off effects travel through
 * imageEvents. Collaborating classes such as ValidateImageFlowJob change uiState directly and call
 * the companion helpers to flag the current image type as failed and report validation errors.
 * trackEvent sends screen interactions, tagged with this screen's name, to the analytics tracker.
 */
package app.returnorder3

import analytics.AnalyticsEvent
import analytics4.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.returnorder.ReturnAddressUseCase
import app.returnorder.ReturnHistoryUseCase
import app.returnorder.ReturnItemsUseCase
import app.returnorder.ReturnOrderUseCase
import app.returnorder.ValidateReturnImageUseCase
import com.zalvilix.purplle.Hilt_PurplleAndroidApplication
import com.zalvilix.purplle.domain.models.error.NetworkError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import returnimage.ReturnImageReUploadEffect
import returnimage.ReturnImageReUploadUiState
import returnorder.navigation.ReturnImageReUploadScreen

@HiltViewModel
class ImageReuploadViewModel @Inject constructor(
    val application: Hilt_PurplleAndroidApplication,
    val useCases: ReturnItemsUseCase,
    val returnUseCase: ReturnOrderUseCase,
    val reasonUseCase: ReturnHistoryUseCase,
    val validateImageUseCase: ValidateReturnImageUseCase,
    val reasonDetailUseCase: ReturnAddressUseCase,
    private val analytics: AnalyticsTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Set once in init from the route's srId; a null argument becomes an empty string rather than
     * failing.
     */
    val returnOrderId: String
    val itemId: String

    /**
     * Public and mutable so that other classes can update it in place; stateHolder is the read
     * side, so changes made here reach the UI through it.
     */
    val uiState = MutableStateFlow(ReturnImageReUploadUiState())

    // The start action runs each time the shared state gets its first subscriber.
    val stateHolder: StateFlow<ReturnImageReUploadUiState> =
        uiState.onStart { InitOnceLauncher(this@ImageReuploadViewModel).run(this) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2000), ReturnImageReUploadUiState())

    /**
     * A default Channel has no buffer, so a send suspends until a collector takes the effect, and
     * receiveAsFlow hands each effect to only one collector.
     */
    val imageEvents = Channel<ReturnImageReUploadEffect>()
    val events: Flow<ReturnImageReUploadEffect> = imageEvents.receiveAsFlow()
    var isUploading = false

    init {
        // toRoute rebuilds the typed route object from the saved state arguments, so both ids are
        // read from the navigation entry and not passed in directly.
        val navArgs = savedStateHandle.toRoute<ReturnImageReUploadScreen>()
        returnOrderId = navArgs.srId ?: ""
        itemId = navArgs.orderItemId ?: ""
    }

    companion object {
        /**
         * Sent as both pageType and pageTitle in every interaction and error event built here.
         */
        private const val SCREEN_NAME = "return_image_reupload"
        private const val INTERACTION_EVENT_ID = 792

        /**
         * Sets [isError]=true on the current image type for the given URL (used when validation fails).
         */
        fun markImageError(
            vm: ImageReuploadViewModel,
            imageUrl: String,
            errorMessage: String
        ) {
            // The copy is taken from the current value outside update; if currentImageType is
            // null, null is written back while hasImageError is still set to true.
            val updatedImageType = vm.uiState.value.currentImageType?.copy(
                isError = true,
                errorImageUrl = imageUrl,
                errorMessage = errorMessage
            )
            vm.uiState.update {
                it.copy(currentImageType = updatedImageType, hasImageError = true)
            }
        }

        /**
         * Sends an activity response event for a validation error.
         */
        fun trackNetworkError(
            vm: ImageReuploadViewModel,
            error: NetworkError,
            apiUrl: String,
            extras: HashMap<String, String?>
        ) {
            // A missing moduleType, rawResponse or extra value is sent as an empty string.
            vm.analytics.analyticsRepository.dispatchCheckoutEvent(
                AnalyticsEvent.ActivityResponseEvent(
                    pageType = SCREEN_NAME, pageTitle = SCREEN_NAME, apiUrl = apiUrl,
                    moduleType = error.moduleType ?: "", message = error.message,
                    param = HashMap(extras.mapValues { it.value.orEmpty() }),
                    response = error.rawResponse ?: "", statusCode = 0
                )
            )
        }
    }

    /**
     * actionValue3 is the page type value; xId and position are always null.
     */
    fun trackEvent(actionName: String, actionValue: String, actionValue2: String, actionValue3: String) {
        // The arguments fill the event's type, subtype, value and page type value in that order,
        // e.g. trackEvent("reupload", "front", "2", "55") gives type "reupload", subtype "front",
        // value "2" and pageTypeValue "55".
        val event = AnalyticsEvent.InteractionEvent(
            pageType = SCREEN_NAME,
            pageTypeValue = actionValue3,
            pageTitle = SCREEN_NAME,
            xId = null,
            type = actionName,
            subtype = actionValue,
            value = actionValue2,
            position = null
        )
        // Interactions go through trackInteraction, while validation errors in trackNetworkError
        // go through analyticsRepository.dispatchCheckoutEvent.
        analytics.trackInteraction(event)
    }

}
