/*
 * Hosts the thank-you screen: it turns UI state into dialogs, a top bar and the main content, and
 * sends user actions back through onAction. One-off effects from uiEvents go to a
 * ThankYouEventHandler. That handler shares a mutable alignment state with ThankYouContent, so
 * effects can move the content's alignment. Date-picker and progress dialogs appear only while
 * their state flags are set. Dismissing either one sends the same DialogDismissed event.
 */
package app.thankyou3

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.pager.findActivity
import app.ui.datepicker.SimpleDatePickerDialog
import app.ui.tooltips.SimpleProgressDialog
import app.ui.utils.ChangeStatusBarColor
import app.ui.utils.ObserveAsEvents
import app.ui.utils.OnLifecycleEvent
import analytics.AnalyticsEvent
import events.ThankYouEffect
import events.ThankYouEvent
import events.ThankYouUiState
import kotlinx.coroutines.flow.Flow
import com.zalvilix.purplle.R
import theme.AppColors

@Composable
fun ThankYouScreen(
    state: ThankYouUiState,
    uiEvents: Flow<ThankYouEffect>,
    onAction: (ThankYouEvent) -> Unit,
    onEvent: (AnalyticsEvent) -> Unit,
    onNavigate: (String) -> Unit
) {

    // Future dates are disabled. Today remains selectable because its UTC midnight value is less
    // than or equal to the current time.
    val datePickerState = rememberDatePickerState(
        selectableDates = object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                return utcTimeMillis <= System.currentTimeMillis()
            }
        }
    )

    val context = LocalContext.current
    // The non-null assertion throws if the composition's context does not lead to an activity. The
    // close button, event handler and back handling all rely on this activity.
    val activity = context.findActivity()!!

    // state
    val isLoading = state.isLoading
    val showDatePickerDialog = state.showDatePickerDialog
    val isDialogLoading = state.isDialogLoading
    val showCloseButton = state.showCloseButton

    // This state is created once per composition. The same object is shared by the event handler
    // and the content, so writes from one are seen by the other.
    val alignmentState = remember { mutableStateOf(Alignment.Center) }
    val congratulationsText = stringResource(R.string.congratulations_text)
    val orderPlacedText = stringResource(R.string.your_order_has_been_placed_successfully)

    ChangeStatusBarColor(startColor = AppColors.backgroundColor)

    if (showDatePickerDialog) {
        SimpleDatePickerDialog(
            state = datePickerState,
            title = stringResource(R.string.select_your_birth_date),
            onDismiss = { onAction(ThankYouEvent.DialogDismissed) },
            onDateSelected = { selectedDateInMillis ->
                selectedDateInMillis?.let { onAction(ThankYouEvent.BirthDaySelected(it)) }
            }
        )
    }

    if (isDialogLoading) {
        SimpleProgressDialog(
            onDismiss = { onAction(ThankYouEvent.DialogDismissed) }
        )
    }

    // ResumeThankYouPage is sent on every start, including a return from the background, not just on
    // first composition.
    OnLifecycleEvent(
        null,
        null,
        onStart = { onAction(ThankYouEvent.ResumeThankYouPage) },
        null,
        null,
        null,
        null
    )

    // Keying on context and activity rebuilds the handler if either changes. Otherwise it would
    // keep using a stale activity.
    val eventHandler = remember(context, activity) {
        ThankYouEventHandler(context, activity, alignmentState)
    }
    ObserveAsEvents(uiEvents, eventHandler)

    val coroutineScope = rememberCoroutineScope()

    val topBarContent = @Composable {
        ThankYouTopBarContent(
            enabled = showCloseButton,
            activity = activity,
            context = context
        )
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = topBarContent,
        containerColor = AppColors.backgroundColor,
        content = {
            ThankYouContent(
                showHeader = isLoading,
                title = congratulationsText,
                subtitle = orderPlacedText,
                viewModel = state,
                onAction = onAction,
                onEvent = onEvent,
                onNavigate = onNavigate,
                alignment = alignmentState
            )(it)
        }
    )

    // System back is intercepted and closes the activity.
    BackHandler(onBack = { activity.finish() })
}
