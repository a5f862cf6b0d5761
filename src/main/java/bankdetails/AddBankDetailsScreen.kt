/*
 * Renders a bank-account entry form purely from an AddBankDetailsUiState and reports every user
 * input as a BankDetailsEvent through onAction. No field, checkbox or sheet keeps local state:
 * values, error messages, the loading flag and sheet visibility are all read from state. Any
 * change therefore shows only after the caller handles the event and recomposes with a new state.
 * The data path is keystroke or tap, then event, then updated state, then redraw. Back navigation
 * is the one action that bypasses events and goes straight to onBackPress.
 */
package bankdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.bankdetails.state.BankDetailsEvent
import app.bankdetails.state.AddBankDetailsUiState
import app.components.LoadingScreen
import app.ui.utils.ConfirmationBottomSheetDialog
import theme.AppColors
import theme.dimens
import theme.getBold
import theme.getRegular
import com.zalvilix.purplle.R

/**
 * Each keystroke in any field sends one event, so onAction is called once per edit and must return
 * the updated state quickly for typing to feel direct. The screen never compares, trims or
 * validates input itself.
 */
@Composable
fun AddBankDetailsScreen(
    state: AddBankDetailsUiState,
    onAction: (BankDetailsEvent) -> Unit,
    onBackPress: () -> Unit
) {
    // Read once per composition. It only decides whether the overlay is drawn; the form stays
    // composed underneath either way.
    val isLoading = state.isLoading
    val dimens = MaterialTheme.dimens
    val showConfirm = state.showConfirmBankDetailsBottomSheet

    // The sheet is drawn outside the Scaffold and only while state asks for it. Confirming sends
    // SubmitClicked and dismissing sends CancelClicked, so the sheet's own buttons never
    // change the flag directly.
    if (showConfirm) {
        // The arguments are positional. The first, fourth and fifth are passed as null, and the
        // two lambdas map the sheet's confirm and dismiss actions to events.
        ConfirmationBottomSheetDialog(
            null,
            stringResource(R.string.confirm_bank_details),
            stringResource(R.string.are_you_sure_confirm_bank_details),
            null,
            null,
            { onAction(BankDetailsEvent.SubmitClicked) },
            { onAction(BankDetailsEvent.CancelClicked) }
        )
    }

    // The top bar hosts the back button via onBackPress, and the bottom bar holds the save button.
    // The content lambda's innerPadding reports the space both bars occupy.
    Scaffold(
        topBar = {
            AddBankDetailsScreenContent(onBackClick = onBackPress)
        },
        bottomBar = {
            Row(
                modifier = Modifier
                    .shadow(elevation = 8.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.White)
                    .padding(horizontal = dimens.spacing, vertical = dimens.spacing)
            ) {
                // Sends SaveClicked only; any check or confirmation sheet follows from
                // the new state, not from this click.
                Button(
                    modifier = Modifier
                        .wrapContentSize()
                        .defaultMinSize(minHeight = dimens.buttonHeight)
                        .fillMaxWidth(),
                    onClick = { onAction(BankDetailsEvent.SaveClicked) },
                ) {
                    Text(
                        stringResource(R.string.add_bank_details),
                        style = MaterialTheme.getBold().body1
                    )
                }
            }
        },
        containerColor = AppColors.background,
    ) { innerPadding ->
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {

            // Order of modifiers matters here. innerPadding comes first, so the white background
            // starts below the top bar and ends above the bottom bar. The second padding then
            // insets the fields inside that white area. Putting background first would paint white
            // under the bars.
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .background(Color.White)
                    .padding(horizontal = dimens.spacing, vertical = dimens.spacing),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.please_fill_acc_details),
                    style = MaterialTheme.getBold().body1,
                    color = AppColors.textPrimary,
                    modifier = Modifier.padding(bottom = dimens.spacing)
                )

                // hasError is a null check, not an emptiness check, so an error of "" still marks
                // the field red with empty supporting text. The "*" appended to the label marks
                // the field as required.
                OutlinedEditText(value = state.accountNumber,
                    onValueChange = {
                        onAction(
                            BankDetailsEvent.AccountNumberChanged(
                                it
                            )
                        )
                    },
                    label = stringResource(R.string.account_no) + "*",
                    hasError = (state.accountNumberError != null),
                    supportingText = state.accountNumberError,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = false
                )
                Spacer(modifier = Modifier.height(dimens.spacing))
                // This field only echoes state.reAccountNumber and its error. Any match against
                // accountNumber has to happen in whatever handles ReAccountNumberChanged.
                OutlinedEditText(value = state.reAccountNumber,
                    onValueChange = {
                        onAction(
                            BankDetailsEvent.ReAccountNumberChanged(
                                it
                            )
                        )
                    },
                    label = stringResource(R.string.re_account_no_error_msg) + "*",
                    hasError = (state.reAccountNumberError != null),
                    supportingText = state.reAccountNumberError,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = false
                )
                Spacer(modifier = Modifier.height(dimens.spacing))
                // Input is upper-cased before the event is sent. Typing "abcd0123456" yields
                // IfscCodeChanged("ABCD0123456"), and the field then shows state.ifscCode, so
                // stored and displayed values stay upper-case.
                OutlinedEditText(value = state.ifscCode,
                    onValueChange = {
                        onAction(
                            BankDetailsEvent.IfscCodeChanged(
                                it.uppercase()
                            )
                        )
                    },
                    label = stringResource(R.string.ifsc_code) + "*",
                    hasError = (state.ifscCodeError != null),
                    supportingText = state.ifscCodeError,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Ascii,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = false
                )
                Spacer(modifier = Modifier.height(dimens.spacing))
                // This is the only field with ImeAction.Done; the three above use Next to move
                // focus down. All four set singleLine to false, so the keyboard action key does
                // not by itself stop new lines from being entered.
                OutlinedEditText(value = state.accountHolderName,
                    onValueChange = {
                        onAction(
                            BankDetailsEvent.AccountHolderNameChanged(
                                it
                            )
                        )
                    },
                    label = stringResource(R.string.account_holder_name) + "*",
                    hasError = (state.accountHolderNameError != null),
                    supportingText = state.accountHolderNameError,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    singleLine = false
                )

                Spacer(modifier = Modifier.height(dimens.spacing))


                Text(
                    text = stringResource(R.string.bank_details_disclaimer),
                    style = MaterialTheme.getRegular().caption,
                    color = Color.Gray,
                    modifier = Modifier.padding(bottom = dimens.largeSpacing)
                )

                // Tapping anywhere on the row sends the negation of the current state. With
                // isDefault false, the tap sends IsDefaultChanged(true), and the checkbox stays
                // unchecked until state comes back with isDefault true.
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .clickable {
                            onAction(BankDetailsEvent.IsDefaultChanged(!state.isDefault))
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Unlike the row, the checkbox forwards the value it reports itself rather
                    // than computing it from state.isDefault.
                    RoundedCheckbox(
                        checked = state.isDefault,
                        onCheckedChange = {
                            onAction(BankDetailsEvent.IsDefaultChanged(it))
                        },
                        modifier = Modifier
                            .padding(start = 0.dp, end = dimens.largeSpacing)
                    )
                    Text(
                        text = stringResource(R.string.bank_details_can_be_used_for_future),
                        modifier = Modifier
                            .padding(start = 0.dp)
                            .align(Alignment.CenterVertically),
                        style = MaterialTheme.getRegular().label,
                        color = AppColors.textPrimary
                    )
                }
            }
            // Drawn after the Column inside the same Box, so it stacks on top of the form.
            if (isLoading) {
                // innerPadding keeps the overlay off the top and bottom bars. The back button and
                // save button are therefore not covered while loading.
                LoadingScreen(modifier = Modifier.fillMaxSize().padding(innerPadding))
            }
        }
    }

}
