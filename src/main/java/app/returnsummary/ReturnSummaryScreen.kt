/*
 * Effects arrive on actionFlow and are handled by ObserveAsEvents, while every user action goes
 * out through onAction as a UiEvent. The progress dialog is drawn on top whenever isDialogLoading
 * is set, independent of the page beneath it. The Scaffold body shows a spinner, an error with
 * Retry, or a LazyColumn whose sections come in a fixed order, and the confirm button appears only
 * while that list is shown.
 */
package app.returnsummary

import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.components.LoadingScreen
import app.components2.EmptyStateScreen
import app.pager.findActivity
import app.ui.tooltips.SimpleProgressDialog
import app.ui.utils.ObserveAsEvents
import com.zalvilix.purplle.activity.AndroidBaseActivity
import return_order.common.ReturnTopAppBar
import returnorder.navigation.ReturnJourneyScreen
import returnorder.ui2.ReturnSummaryUiState
import returnorder.ui2.UiEffect
import returnorder.ui2.UiEvent
import theme.getSize
import kotlinx.coroutines.flow.Flow

/**
 * The return summary: the stepper at step 3, the items to return, the pickup address, the refund
 * total and the journey steps, with a confirm button. Effects navigate to the journey, toast or
 * record the page.
 */
@Composable
fun ReturnSummaryScreen(
    navController: NavController,
    uiState: ReturnSummaryUiState,
    actionFlow: Flow<UiEffect>,
    onAction: (UiEvent) -> Unit
) {
    val context = LocalContext.current
    // The result is null when the context chain holds no Activity; a CallPageData effect is then
    // dropped by the safe cast below.
    val activity = context.findActivity()
    // Each effect is handled once as it arrives: navigation to the journey with its srId, a short
    // toast, or page info sent to the base activity.
    ObserveAsEvents(actionFlow) { effect ->
        when (effect) {
            is UiEffect.NavigateToJourneyScreen -> navController.navigate(ReturnJourneyScreen(effect.srId))
            is UiEffect.ShowToast -> Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
            is UiEffect.CallPageData ->
                (activity as? AndroidBaseActivity)?.setPageInfo(effect.pageType, effect.pageTypeValue, effect.pageTitle)
        }
    }
    // Dismissing the dialog only sends DismissProgressDialog; whether it closes is decided by the
    // next isDialogLoading.
    if (uiState.isDialogLoading) {
        SimpleProgressDialog(onDismiss = { onAction(UiEvent.DismissProgressDialog) })
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            ReturnTopAppBar(Modifier.statusBarsPadding(), onBack = { navController.popBackStack() }, onHelp = {}, showHowToVideo = false)
        },
        bottomBar = {
            if (!uiState.isLoading && uiState.error == null) {
                // The button shows only when the content is loaded without error, which matches
                // the else branch of the body below, so there is nothing to confirm while loading
                // or on error.
                Button(
                    onClick = { onAction(UiEvent.ConfirmButtonClicked) },
                    modifier = Modifier.fillMaxWidth().padding(MaterialTheme.getSize().medium),
                    content = ReturnSummaryLambdas.confirmButtonLambda
                )
            }
        }
    ) { padding ->
        val error = uiState.error
        // Loading is checked before the error, so a state with isLoading set and an error present
        // shows the spinner.
        when {
            uiState.isLoading -> LoadingScreen(Modifier.fillMaxSize().padding(padding))
            // A null error message gives an empty text, still shown with a Retry button.
            error != null -> EmptyStateScreen(
                modifier = Modifier.fillMaxSize().padding(padding),
                text = error.message.orEmpty(),
                onRetry = { onAction(UiEvent.RetryClicked) }
            )
            else -> LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
                // Missing lists count as empty, so items(0) adds no rows instead of failing.
                val items = uiState.returnItems.orEmpty()
                val steps = uiState.journeySteps.orEmpty()
                val pickup = uiState.pickupDetails
                item(content = ReturnSummaryLambdas.selectItemHeaderLambda)
                items(items.size) { with(ReturnSummaryItemsLambda(items)) { invoke(it) } }
                // The pickup row is left out when pickupDetails is null, but both headers and the
                // total always appear.
                if (pickup != null) item { with(PickupDetailsLambda(pickup)) { invoke() } }
                item(content = ReturnSummaryLambdas.refundSummaryHeaderLambda)
                // An absent paymentSource is passed as an empty string.
                item { with(ReturnSummaryTotalLambda(uiState.paymentSource.orEmpty(), uiState.totalRefundAmount)) { invoke() } }
                // The journey steps come last, after header, items, pickup, refund header and
                // total.
                items(steps.size) { with(ReturnJourneyStepLambda(steps)) { invoke(it) } }
            }
        }
    }
}
