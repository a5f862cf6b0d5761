/*
 * Renders the bank details listing as a Scaffold with a back top bar, a bottom bar and a body, all
 * built from the given state, plus confirmation bottom sheets for set-as-default and delete. User
 * actions go out through onAction. One-shot effects from uiEvents go to BankDetailsEventHandler,
 * which receives an activity result launcher. When a launched activity returns RESULT_OK, the
 * screen either finishes with a result (return flow) or shows any success message and asks for a
 * refresh.
 */
package app.bankdetails

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import bankdetails.ui.BankDetailsEffect
import bankdetails.ui.BankDetailsEvent
import bankdetails.ui.BankDetailsListingUiState
import com.zalvilix.purplle.R
import kotlinx.coroutines.flow.Flow
import app.ui.utils.ConfirmationBottomSheetDialog
import app.ui.utils.ObserveAsEvents
import theme.AppColors

@Composable
fun BankDetailsListingScreen(
    fromReturn: Boolean,
    state: BankDetailsListingUiState,
    onAction: (BankDetailsEvent) -> Unit,
    uiEvents: Flow<BankDetailsEffect>,
    onBackPress: () -> Unit,
    onFinishWithResult: () -> Unit
) {
    val context = LocalContext.current
    val statusBar = WindowInsets.statusBars
    val layoutDirection = LocalLayoutDirection.current
    // Top status bar inset in dp; only its raw float value is passed on as extraTopPadding.
    val statusBarTopPadding = statusBar.asPaddingValues().calculateTopPadding()

    // Remembered across recompositions, so one launcher stays registered. The callback acts only
    // on RESULT_OK; cancelled or other result codes are ignored.
    val bankDetailsResultLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // In the return flow an OK result ends this screen at once, with no toast and no
                // refresh.
                if (fromReturn) {
                    onFinishWithResult()
                } else {
                    // The extra's key is the text of a string resource, so the sending activity
                    // must use the same string as its key. Missing data, a missing extra or a
                    // blank message all skip the toast.
                    result.data?.getStringExtra(context.getString(R.string.bankDetailsSuccessMessage))
                        ?.let {
                            if (it.isNotBlank()) {
                                Toast.makeText(
                                    context,
                                    it,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    // Runs after the toast check whether or not a message was found, so the list
                    // reloads after every successful add or edit outside the return flow.
                    onAction(BankDetailsEvent.Refresh)
                }
            }
        }

    // The handler gets the same fromReturn flag and launcher, so activities it starts report back
    // to the callback above.
    ObserveAsEvents(uiEvents, BankDetailsEventHandler(context, fromReturn, bankDetailsResultLauncher, onFinishWithResult))

    // Show confirmation bottom sheet
    if (state.showSetAsDefaultBottomSheet) {
        // The set-as-default sheet takes precedence: if both flags are true, only this one is
        // shown. Confirm and dismiss only send events; clearing the flag is left to whoever
        // handles onAction.
        ConfirmationBottomSheetDialog(
            onConfirm = {
                onAction(BankDetailsEvent.OnApproveDefaultClick)
            },
            title = stringResource(R.string.confirm_default_bank),
            message = stringResource(R.string.are_you_sure_set_bank_details_default),
            onDismiss = {
                onAction(BankDetailsEvent.OnDismissSetAsDefaultBottomSheet)
            },
        )
    } else if (state.showDeleteBankDetailsBottomSheet) {
        ConfirmationBottomSheetDialog(
            onConfirm = {
                onAction(BankDetailsEvent.OnApproveDeleteClick)
            },
            title = stringResource(R.string.confirm_delete),
            message = stringResource(R.string.are_you_sure_to_delete_bank_details),
            onDismiss = {
                onAction(BankDetailsEvent.OnDismissDeleteBankDetailsBottomSheet)
            },
        )
    }

    // BankDetailsListingContent2 and BankDetailsListingLayout return composable lambdas that are
    // invoked immediately. isLoading drives both showEmpty and isCompact, and the header appears
    // only in the return flow.
    Scaffold(
        topBar = {
            BackTopBar(
                title = "", onBackPress = {
                    onBackPress()
                }
            )
        },
        bottomBar = {
            BankDetailsListingContent2(
                state = state,
                showEmpty = state.isLoading,
                onItemClick = onAction,
            )()
        },
        containerColor = AppColors.screenBackground
    ) { innerPadding ->
        BankDetailsListingLayout(
            isCompact = state.isLoading,
            extraTopPadding = statusBarTopPadding.value,
            layoutDirection = layoutDirection,
            showHeader = fromReturn,
            state = state,
            onEvent = onAction
        )(innerPadding)
    }
}
