/*
 * Hosts the refund/re-dispatch screen. It gets ReturnRefundViewModel from Hilt and collects its
 * state in a lifecycle-aware way. Each RefundAction from the screen becomes either a direct update
 * of viewModel.uiState or a coroutine launched in viewModelScope. Reads go through
 * viewModel.state, while writes go to viewModel.uiState.
 */
package app.refund.redispatch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import analytics.AnalyticsEvent
import constants.EmitClearErrorLambda
import constants.EmitResetEventLambda
import constants.RefundTrackingLambda
import constants.ReturnRefundViewModel
import constants.ReturnSummaryLoader
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import refund.ui.RefundAction
import returnorder.ui.RefundMethod

@Composable
fun RefundRedispatchScreenHost(navController: NavController) {

    val context = LocalContext.current
    val viewModel: ReturnRefundViewModel = hiltViewModel()

    val uiState = viewModel.state.collectAsStateWithLifecycle().value
    val eventFlow = viewModel.eventFlow

    // The handler is remembered with viewModel as its key, so it stays the same instance across
    // recompositions. Item callbacks keyed on it are not rebuilt. It reads viewModel.state.value
    // when each action arrives, not the captured uiState, so it sees the latest state.
    val onAction: (RefundAction) -> Unit = androidx.compose.runtime.remember(viewModel) {
        { action: RefundAction ->
            when (action) {

                is RefundAction.RefundModeSelected -> {
                    // Only the refund mode changes here; the selected return type is left as it
                    // was.
                    viewModel.uiState.update {
                        it.copy(
                            selectedRefundMode = action.refundMode
                        )
                    }
                }

                is RefundAction.ReturnTypeSelected -> {
                    // Every return item is marked selected, whatever its previous flag was. A null
                    // list becomes an empty list, so returnItems is written back as empty rather
                    // than null.
                    val updatedReturnItems = (viewModel.state.value.returnItems ?: emptyList())
                        .map {
                            it.copy(isSelected = true)
                        }
                    // Choosing REDISPATCH clears the refund mode, while choosing REFUND keeps any
                    // mode picked earlier. For example, picking a mode, then REDISPATCH, then
                    // REFUND leaves the mode null.
                    val selectedRefundMode = if (action.returnType == RefundMethod.REDISPATCH)
                        null
                    else
                        viewModel.state.value.selectedRefundMode

                    viewModel.uiState.update {
                        it.copy(
                            returnItems = updatedReturnItems,
                            selectedReturnType = action.returnType,
                            selectedRefundMode = selectedRefundMode
                        )
                    }
                }


                RefundAction.ConfirmButtonClicked -> {
                    // The tracking work runs in viewModelScope, so it is not cancelled when this
                    // composable leaves composition.
                    viewModel.viewModelScope.launch { RefundTrackingLambda(viewModel)() }
                }

                RefundAction.AddBankDetailsClicked -> {
                    // The interaction is logged before the decision below, with empty subtype and
                    // value strings.
                    viewModel.tracker.trackInteraction(
                        AnalyticsEvent.InteractionEvent(
                            pageTypeValue = viewModel.returnId,
                            pageType = "return_type",
                            pageTitle = "return_type",
                            action = "add_bank_details",
                            type = "add_bank_details", subtype = "", value = ""
                        )
                    )
                    // No saved accounts, or exactly one already loaded
                    val shouldOpenForm = when {
                        // Example: count 0 gives true. Count 1 with bankDetails loaded gives true.
                        // Count 1 with null bankDetails gives false. Count 2 or more gives false.
                        viewModel.state.value.bankDetailCount == 0 ||
                                (viewModel.state.value.bankDetailCount == 1 &&
                                        viewModel.state.value.bankDetails != null) -> true

                        else -> false
                    }

                    // When true, the reset event is emitted; otherwise the clear-error event is
                    // emitted. Both are launched in viewModelScope.
                    if (shouldOpenForm) {
                        viewModel.viewModelScope.launch { EmitResetEventLambda(viewModel)() }
                    } else {
                        viewModel.viewModelScope.launch { EmitClearErrorLambda(viewModel)() }
                    }
                }

                RefundAction.RetryClicked -> {
                    // The loader object is passed directly as the coroutine block, so retrying
                    // runs the same summary load again.
                    viewModel.viewModelScope.launch(
                        block = ReturnSummaryLoader(viewModel)
                    )
                }
            }
        }
    }

    // uiState is the collected value, so the screen recomposes each time the state flow emits.
    RefundRedispatchScreen(
        navController = navController,
        state = uiState,
        uiEvents = eventFlow,
        onAction = onAction
    )
}
