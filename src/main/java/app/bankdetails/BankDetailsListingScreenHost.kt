package app.bankdetails

import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.collections.ReturnJourneyViewModel
import app.bankdetails.onAction

@Composable
fun BankDetailsListingScreenHost(
    onBackPress: () -> Unit,
    onFinishWithResult: () -> Unit
) {
    val returnViewModel: ReturnJourneyViewModel = hiltViewModel()
    // Collection pauses while the lifecycle is below STARTED. The latest state is picked up again
    // on resume; the first collection of state loads the accounts.
    val vMState = returnViewModel.state.collectAsStateWithLifecycle()

    BankDetailsListingScreen(
        fromReturn = returnViewModel.isFromReturn,
        state = vMState.value,
        onAction = returnViewModel::onAction,
        uiEvents = returnViewModel.eventFlow,
        onBackPress = onBackPress,
        onFinishWithResult = { onFinishWithResult() }
    )
}
