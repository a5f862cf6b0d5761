/*
 * Connects the return summary screen to ReturnOrderViewModel. It collects the view model's state
 * with lifecycle awareness and passes that state and the event flow to ReturnSummaryScreen. It
 * maps the screen's UiEvent actions back onto the view model: confirm launches ConfirmReturnLambda
 * and records an analytics interaction, dismiss clears the dialog loading flag, and retry reloads
 * return details.
 */
package app.returnsummary

import analytics.AnalyticsEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.returns2.ConfirmReturnLambda
import app.returns2.ReturnOrderViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import returnorder.ui2.UiEvent as ReturnSummaryActions

@Composable
fun ReturnSummaryScreenHost(navController: NavController) {
    val context = LocalContext.current
    // hiltViewModel takes the instance from the current ViewModelStoreOwner, so the same view
    // model survives recompositions.
    val viewModel = hiltViewModel<ReturnOrderViewModel>()

    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val actionFlow = viewModel.eventFlow

    // Remember keyed on viewModel keeps one handler across recompositions, so the screen receives
    // a stable callback; a different view model yields a new handler.
    val onAction: (ReturnSummaryActions) -> Unit = remember(viewModel) {
        { event: ReturnSummaryActions ->
            when (event) {
                ReturnSummaryActions.ConfirmButtonClicked -> {
                    // Launch returns at once, so the analytics event below is sent before the
                    // confirm work finishes, whatever its outcome.
                    viewModel.viewModelScope.launch { ConfirmReturnLambda(viewModel)(this) }
                    viewModel.analytics.trackInteraction(
                        AnalyticsEvent.InteractionEvent(
                            pageType = "return_summary",
                            pageTypeValue = viewModel.orderId,
                            pageTitle = "return_summary",
                            xId = null,
                            type = "confirm",
                            subtype = "",
                            value = "",
                            position = null
                        )
                    )

                }

                ReturnSummaryActions.DismissProgressDialog -> {
                    // Only isDialogLoading changes, and update applies the copy atomically to the
                    // current value.
                    viewModel.uiState.update {
                        it.copy(isDialogLoading = false)
                    }

                }

                ReturnSummaryActions.RetryClicked -> {
                    // The reload runs in viewModelScope, so it continues after this composable
                    // leaves and is cancelled when the view model is cleared.
                    viewModel.viewModelScope.launch { viewModel.loadReturnDetails() }

                }


            }
        }
    }

    ReturnSummaryScreen(
        navController = navController,
        uiState = uiState,
        actionFlow = actionFlow,
        onAction = onAction

    )


}
