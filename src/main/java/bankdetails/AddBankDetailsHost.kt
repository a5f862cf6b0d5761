/*
 * Feeds the bank details form from BankDetailsViewModel: the screen draws the collected ui state
 * and routes each action to viewModel.onAction, while an effect copies any details being edited
 * into that state.
 */
package bankdetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.update
import app.bank.viewmodel.BankDetailsViewModel

@Composable
fun AddBankDetailsHost(
    viewModel: BankDetailsViewModel,
    onBackClick: () -> Unit
) {

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val bankDetails = viewModel.bankDetailsToEdit
    // Prefill the form with the existing bank details, if any
    LaunchedEffect(bankDetails) {
        // Null leaves the form as it is; the effect reruns only when this object changes.
        bankDetails?.let {
            // Null fields become empty strings and a null isDefault becomes false; the
            // confirmation field gets the same number as the account field, so both match from the
            // start.
            viewModel.uiState.update { state ->
                state.copy(
                    accountId = it.id,
                    accountNumber = it.accNo ?: "",
                    reAccountNumber = it.accNo ?: "",
                    ifscCode = it.iFSC ?: "",
                    accountHolderName = it.accountName ?: "",
                    isDefault = it.isDefault == true,
                    isEdit = false
                )
            }
        }
    }
    AddBankDetailsScreen(
        state = uiState,
        onAction = viewModel::onAction,
        onBackPress = onBackClick
    )
}
