/*
 * Renders the step of a return where the user picks a refund or a redispatch. It reads a
 * RefundRedispatchUiState, derives display flags from it, and lays out a Scaffold with a back top
 * bar, a body and a bottom action area. User actions go back out through onAction. One-shot
 * navigation events from uiEvents go to RefundRedispatchEventHandler, which also gets a result
 * launcher whose return triggers a retry.
 */
package app.refund.redispatch

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import app.bankdetails.BackTopBar
import app.pager.findActivity
import app.ui.utils.ChangeStatusBarColor
import app.ui.utils.ObserveAsEvents
import kotlinx.coroutines.flow.Flow
import refund.ui.RefundAction
import refund.ui.RefundNavigation
import refund.ui.RefundRedispatchUiState
import returnorder.ui.RefundMethod
import returnorder.ui.RefundMode
import theme.AppColors
import theme.getSize

import com.zalvilix.purplle.R

@Composable
fun RefundRedispatchScreen(
    navController: NavController,
    state: RefundRedispatchUiState,
    uiEvents: Flow<RefundNavigation>,
    onAction: (RefundAction) -> Unit
) {
    val context = LocalContext.current
    val activity = context.findActivity()
    val layoutDirection = LocalLayoutDirection.current
    val smallShape = RoundedCornerShape(getSize(MaterialTheme).smallCornerRadius)

    val isLoading = state.isLoading
    val selectedRefundMode = state.selectedRefundMode
    val selectedOption = state.selectedReturnType
    // A null item list becomes an empty one, so the body always receives a list.
    val returnShipmentItems = state.returnItems.orEmpty()
    val pickupDetails = state.pickupDetails
    val bankDetails = state.bankDetails
    val paymentSource = state.paymentSource
    val paymentTypeValue = state.paymentType.orEmpty()
    val totalRefundAmount = state.totalRefundAmount

    // Only the exact value "COD" counts, and a null payment type becomes empty, so it is not COD.
    // This flag is also what the body receives as hasBankDetails.
    val isApproved = paymentTypeValue == "COD"
    val errorMessage = state.error
    // Content is visible (alpha 1) only once loading has finished with no error; in every other
    // case it is hidden with alpha 0.
    val contentAlpha = if (!isLoading && errorMessage == null) 1f else 0f

    val hasRefundType = selectedOption == RefundMethod.REFUND
    // A refund mode only counts once the refund type itself is selected.
    val hasRefundMode = hasRefundType && selectedRefundMode != null
    val hasReturnType = selectedOption == RefundMethod.REDISPATCH

    // A bank refund on a COD order needs bank details before it can go ahead
    val showInitiateProgress = (hasRefundType && selectedRefundMode == RefundMode.BANK_ACCOUNT).let { isBankRefund ->
        when {
            // Example: a bank refund with type "COD" and no bank details gives false, while the
            // same with another payment type gives true. Any other selection gives true once
            // either a refund mode or redispatch is chosen.
            isBankRefund -> !isApproved || bankDetails != null
            else -> hasRefundMode || hasReturnType
        }
    }
    // The result code is ignored: any return from the launched activity, including a cancel, sends
    // RetryClicked.
    val paymentlauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = {
                onAction(RefundAction.RetryClicked)
            }
        )

    // A new handler is built for each event and called with it. When no activity is found from the
    // context, the event is dropped unhandled.
    ObserveAsEvents(flow = uiEvents) {
        RefundRedispatchEventHandler(
            navController = navController,
            activity = activity ?: return@ObserveAsEvents,
            context = context,
            launcher = paymentlauncher
        )(it)
    }
    val backgroundColor = AppColors.background

    // Tints the status bar with the same background the Scaffold uses.
    ChangeStatusBarColor(startColor = backgroundColor)

    // The bottom bar ignores actions while the content is hidden. Its isLoading slot takes
    // showInitiateProgress, not the state's loading flag. The body gets the raw loading flag and
    // error, an amount of 0 when none is set, and an empty title when there is no payment source.
    // It shows the pickup summary only for a refund.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = backgroundColor,
        topBar = {
            BackTopBar(
                title = stringResource(R.string.return_order),
                onBackPress = { navController.popBackStack() }
            )
        },
        bottomBar = {
            RefundRedispatchContent(
                alpha = contentAlpha,
                onEvent = { if (contentAlpha == 1f) onAction(it) },
                isLoading = showInitiateProgress,
                roundedShape = smallShape
            )
        }
    ) { padding ->
        RefundRedispatchBody(
            paddingValues = padding,
            returnItems = returnShipmentItems,
            error = errorMessage,
            isLoading = isLoading,
            refundMode = selectedRefundMode,
            defaultRefundOption = selectedOption,
            hasBankDetails = isApproved,
            bankDetail = bankDetails,
            totalCasbackAmount = totalRefundAmount ?: 0,
            returnTitle = paymentSource.orEmpty(),
            pickupDetail = pickupDetails,
            layoutDirection = layoutDirection,
            onEvent = onAction,
            showPickupSummaryCard = hasRefundType
        )
    }
}
