/*
 * Hosts the thank-you screen: it gets the Hilt-provided ThankYouViewModel, collects its UI state
 * with lifecycle awareness and passes the state, the view model's events flow and three callbacks
 * to ThankYouScreen. The action callback turns each ThankYouEvent into a direct update of the view
 * model's uiState, a tracking call, or a coroutine in viewModelScope that runs a loader, the cart
 * action, the birthday save or the feedback submission. The analytics callback sends each
 * AnalyticsEvent type to the view model's tracker, to the static AnalyticsTracker or nowhere, and
 * impression events also select the shown widget item. The navigation callback opens deep links
 * through the current context.
 */
@file:JvmName("ThankYouScreenKt2")

package app.thankyou3

import analytics.AnalyticsEvent
import analytics.toSearchAnalyticsEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.thankyou4.AddToCartAction
import app.thankyou4.RetryLoadLambda
import app.thankyou4.ThankYouViewModel
import app.thankyou4.ThankYouViewsLoader
import app.thankyou4.WidgetViewLoader
import app.thankyou4.saveBirthday
import app.thankyou4.submitFeedback
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.utils.Util
import com.zalvilix.purplle.domain.models.WidgetView
import com.zalvilix.purplle.domain.models.thank_you.EliteWidgetView
import com.zalvilix.purplle.domain.models.thank_you.BirthdayGiftWidgetView
import events.ThankYouEvent
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.update

@Composable
fun ThankYouScreenHost() {
    val context = LocalContext.current
    // hiltViewModel is scoped to the current LocalViewModelStoreOwner; when none is provided,
    // checkNotNull throws IllegalStateException with the given message.
    val viewModel: ThankYouViewModel = hiltViewModel<ThankYouViewModel>(checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" })
    
    // Convert Compose Flow state to standard Compose State collection delegate
    val uiStateFlow = viewModel.uiStateFlow
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // uiState keeps its last value in the background and recomposes when new values arrive.
    val uiState by uiStateFlow.collectAsStateWithLifecycle()
    
    val eventsFlow = viewModel.events
    
    // Callbacks are remembered per view model so their identities stay stable
    val invokeAction = remember<(ThankYouEvent) -> Unit>(viewModel) {
        { action: ThankYouEvent ->
            val currentOrderId = viewModel.orderId
            // orderId is read fresh on each call. Each branch either updates uiState at once or
            // launches work in viewModelScope, which outlives this composition and is cancelled
            // when the view model is cleared.
            when (action) {
                is ThankYouEvent.AddToCart -> {
                    val recoItem = action.recoItemUi
                    val widgetView = action.widgetView
                    // featurePosition must be non-null, because the !! throws a
                    // NullPointerException otherwise. It is shifted by two, so featurePosition 3
                    // gives "5", and this string is passed as sourceId.
                    val itemPosStr = (action.featurePosition!! + 2).toString()
                    // itemPosition is optional and shifted by one, so 0 gives "1". When it is null
                    // the safe call yields null and toString produces the text "null", which is
                    // passed as title.
                    val featurePosStr = (action.itemPosition?.plus(1)).toString()
                    
                    // AddToCartAction is built with the view model, the reco item and the widget
                    // and then invoked as a function inside the launched coroutine.
                    viewModel.viewModelScope.launch {
                        AddToCartAction(
                            viewModel = viewModel,
                            item = recoItem,
                            view = widgetView,
                            sourceId = itemPosStr,
                            title = featurePosStr
                        )()
                    }
                }
                is ThankYouEvent.ChipSelected -> {
                    val chipAnswer = action.chipAnswer
                    val currentState = viewModel.uiStateFlow
                    val currentExperience = currentState.value.selectedExperience
                    // Every answer whose text equals the chip's flips its isSelected flag and the
                    // others are kept unchanged, so picking the same chip twice restores it. With
                    // no selected experience, toggledAnswers and the stored selectedExperience
                    // stay null.
                    val toggledAnswers = currentExperience?.answers?.map { answer ->
                        if (answer.answer == chipAnswer.answer) {
                            answer.copy(isSelected = !answer.isSelected)
                        } else answer
                    }
                    // The toggled list comes from uiStateFlow's value read before this call; the
                    // update lambda only swaps selectedExperience into the state it receives.
                    viewModel.uiState.update { it.copy(selectedExperience = currentExperience?.copy(answers = toggledAnswers)) }
                }
                is ThankYouEvent.ExperienceSelected -> {
                    val experience = action.selectedExperience
                    // Replaces the whole selected experience, including its answers and their
                    // selection flags.
                    viewModel.uiState.update { it.copy(selectedExperience = experience) }
                }
                ThankYouEvent.Refresh -> {
                    // RetryLoadLambda is built for the view model and invoked inside
                    // viewModelScope.
                    viewModel.viewModelScope.launch {
                        RetryLoadLambda(viewModel = viewModel)()
                    }
                }
                is ThankYouEvent.BirthDaySelected -> {
                    // Formats as two-digit day, two-digit month and four-digit year joined by
                    // slashes, using the device's default locale and time zone, so the day shown
                    // depends on the zone the millisecond value is read in.
                    val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                    formatter.timeZone = TimeZone.getDefault()
                    
                    // If formatting throws, the stack trace is printed and an empty string is
                    // stored as the selected date, so the exception does not escape the callback.
                    val formattedDate = try {
                        formatter.format(Date(action.dateInMillis))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        ""
                    }

                    // Any earlier birthday error is cleared in the same update that stores the new
                    // date.
                    viewModel.uiState.update {
                        it.copy(
                            birthdayError = "",
                            selectedBirthdayDate = formattedDate
                        )
                    }
                }
                ThankYouEvent.CloseClicked -> {
                    viewModel.viewModelScope.launch {
                        // saveBirthday runs in viewModelScope rather than in the composition, so
                        // leaving the screen does not cancel it.
                        viewModel.saveBirthday()
                    }
                }
                // A single update sets both isDialogLoading and showDatePickerDialog to false, so
                // any dismissal leaves both flags false.
                ThankYouEvent.DialogDismissed -> {
                    // Both dialogs (date picker and progress) report their dismissal here.
                    viewModel.uiState.update { it.copy(isDialogLoading = false, showDatePickerDialog = false) }
                }
                ThankYouEvent.SubmitFeedback -> {
                    viewModel.viewModelScope.launch {
                        // submitFeedback is launched in viewModelScope just like the birthday
                        // save.
                        viewModel.submitFeedback()
                    }
                }
                ThankYouEvent.FeedbackDismissed -> {
                    // Only resets isFeedbackSubmitted to false; nothing is sent.
                    viewModel.uiState.update { it.copy(isFeedbackSubmitted = false) }
                }
                ThankYouEvent.ShowBirthdayPicker -> {
                    // Only raises the picker flag. The chosen date arrives later through
                    // BirthDaySelected, which leaves this flag alone, and DialogDismissed clears
                    // it.
                    viewModel.uiState.update { it.copy(showDatePickerDialog = true) }
                }
                ThankYouEvent.ViewDetailsClicked -> {
                    // Sends fixed action and view type strings with position "default", and sends
                    // the order id read at the start of this call as widgetTitle.
                    viewModel.trackThankYouEvent(
                        actionType = "view details",
                        viewType = "order details",
                        position = "default",
                        pageName = viewModel.pageName,
                        widgetTitle = currentOrderId.toString()
                    )
                }
                is ThankYouEvent.ShipmentItemClicked -> {
                    // Has the same shape as the view details tracking, but sends the shipment's
                    // position as text, so shipmentPosition 2 gives "2".
                    viewModel.trackThankYouEvent(
                        actionType = "item click",
                        viewType = "shipment no",
                        position = action.shipmentPosition.toString(),
                        pageName = viewModel.pageName,
                        widgetTitle = currentOrderId.toString()
                    )
                }
                is ThankYouEvent.LoadAsync -> {
                    val targetWidgetId = action.widgetId
                    val currentState = viewModel.uiStateFlow
                    val widgetsList = currentState.value.thankYouWidgets.orEmpty()
                    if (widgetsList.isNotEmpty()) {
                        // Finds the first WidgetView whose widgetId matches and skips items of
                        // other types. A missing id gives -1, which takeIf turns into null, so
                        // nothing is loaded. Example: for widgets [banner, WidgetView with id 7]
                        // and widgetId 7, the index is 1 and the loader gets position 1.
                        val index = widgetsList.indexOfFirst { view ->
                            view is WidgetView && view.widgetId == targetWidgetId
                        }.takeIf { it != -1 && it < widgetsList.size }
                        if (index != null) {
                            // The cast holds because the search above only matches WidgetView
                            // items.
                            val widget = widgetsList[index] as WidgetView
                            widget.viewType
                            viewModel.viewModelScope.launch {
                                // WidgetViewLoader gets the widget, the view model and the
                                // widget's index in the list, and it is invoked inside
                                // viewModelScope.
                                WidgetViewLoader(
                                    view = widget,
                                    viewModel = viewModel,
                                    position = index
                                )()
                            }
                        }
                    }
                }
                ThankYouEvent.ResumeThankYouPage -> {
                    viewModel.viewModelScope.launch {
                        // Resuming the page runs ThankYouViewsLoader for the view model in
                        // viewModelScope.
                        ThankYouViewsLoader(viewModel = viewModel)()
                    }
                }
                ThankYouEvent.ActiveEliteAnimationFinished -> {
                    val currentState = viewModel.uiStateFlow
                    val currentWidgets = currentState.value.thankYouWidgets.orEmpty()
                    // Every EliteWidgetView is copied with isAnimationPlayed set to true, and
                    // other widgets are kept as they are. When thankYouWidgets was null, orEmpty
                    // means an empty list is stored in its place.
                    val updatedList = currentWidgets.map { widget ->
                        if (widget is EliteWidgetView) {
                            widget.copy(isAnimationPlayed = true)
                        } else widget
                    }
                    viewModel.uiState.update { it.copy(thankYouWidgets = updatedList) }
                }
                ThankYouEvent.BirthdaySubmittedAnimationFinished -> {
                    val currentState = viewModel.uiStateFlow
                    val currentWidgets = currentState.value.thankYouWidgets.orEmpty()
                    // Does the same as the elite branch, but for BirthdayGiftWidgetView entries.
                    val updatedList = currentWidgets.map { widget ->
                        if (widget is BirthdayGiftWidgetView) {
                            widget.copy(isAnimationPlayed = true)
                        } else widget
                    }
                    viewModel.uiState.update { it.copy(thankYouWidgets = updatedList) }
                }
            }
        }
    }

    // Keyed on the view model like the action callback. Each analytics type goes to one
    // destination, and types whose branches are empty are dropped.
    val sendEvent = remember(viewModel) {
        { event: AnalyticsEvent ->
            val repository = viewModel.eventTracker
            when (event) {
                is AnalyticsEvent.InteractionEvent -> repository.trackInteraction(event)
                is AnalyticsEvent.ClickStreamEvent -> {
                    val adapted = event.toSearchAnalyticsEvent()
                    // Click stream events are converted with toSearchAnalyticsEvent and sent
                    // through the static AnalyticsTracker with the application and the
                    // "CLICK_STREAM" tag, not through the view model's tracker.
                    AnalyticsTracker.dispatchEvent(viewModel.application, adapted, "CLICK_STREAM")
                }
                is AnalyticsEvent.AtcEvent -> {
                    // Nothing to track for AtcEvent
                }
                is AnalyticsEvent.FeatureClickEvent -> repository.trackFeatureClick(event)
                is AnalyticsEvent.WidgetClickEvent -> repository.trackWidgetClick(event)
                is AnalyticsEvent.FeatureImpressionEvent -> {
                    repository.trackFeatureImpression(event)
                    // After tracking, selectWidgetItem tells the view model which item of which
                    // widget was shown.
                    viewModel.selectWidgetItem(event.widget, event.itemIndex)
                }
                is AnalyticsEvent.ActivityResponseEvent -> {
                    // Do nothing for ActivityResponseEvent
                }
                is AnalyticsEvent.WidgetImpressionEvent -> {
                    val analyticsRepository = repository.analyticsRepository
                    // Widget impressions go through dispatchNotificationEvent on the tracker's
                    // analyticsRepository, and then select the item the same way feature
                    // impressions do.
                    analyticsRepository.dispatchNotificationEvent(event)
                    viewModel.selectWidgetItem(event.widget, event.itemIndex)
                }
                is AnalyticsEvent.HomeTabFeatureImpressionEvent -> { /* Do nothing */ }
                is AnalyticsEvent.CoverWidgetItemImpression -> { /* Do nothing */ }
                is AnalyticsEvent.RecentSearchClickEvent -> { /* Do nothing */ }
                is AnalyticsEvent.AdWordsRemarketingEvent -> { /* Do nothing */ }
                is AnalyticsEvent.CleverTapEvent -> { /* Do nothing */ }
                is AnalyticsEvent.EnhancedEcommerceTransactionEvent -> { /* Do nothing */ }
                is AnalyticsEvent.FacebookPurchaseEvent -> { /* Do nothing */ }
                is AnalyticsEvent.GoogleTransactionEvent -> { /* Do nothing */ }
                is AnalyticsEvent.PurchaseEventOnBranch -> { /* Do nothing */ }
            }
        }
    }

    // Keyed on context, so a new lambda is made only when the context changes. Each deep link is
    // opened with Util.openDeeplink on that context.
    val navigationDispatcher = remember<(String) -> Unit>(context) {
        { deepLink -> Util.openDeeplink(context, deepLink) }
    }

    // ThankYouScreen gets the collected state value, the view model's events flow and the three
    // remembered callbacks.
    ThankYouScreen(
        state = uiState,
        uiEvents = eventsFlow,
        onAction = invokeAction,
        onEvent = sendEvent,
        onNavigate = navigationDispatcher
    )
}
