/*
 * Builds a form where the user enters a GSTIN and an invoice email and then saves them. It reads
 * every field value and validation result from uiState and keeps none of them itself. Each edit
 * goes out through onAction as a GstEvent, and the shown values change only when the caller
 * supplies a new uiState. A PopupDisplayed event is sent when the cart id first appears or
 * changes. The save button stays disabled until uiState marks the form valid; pressing it hands
 * the current GSTIN, legal name and email to function and then calls function1.
 */
package app.gst.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.gst.GstInvoice
import gst.state.GstEvent
import gst.state.GstFieldError
import gst.state.GstUiState
import gst.state.ValidationState
import theme.AppColors
import theme.medium
import theme.regular
import theme.size

@Composable
fun AddGstDetailsBottomSheet(
    modifier: Modifier = Modifier,
    uiState: GstUiState,
    invoice: GstInvoice?,
    onAction: (GstEvent) -> Unit,
    function: (String?, String?, String?) -> Unit,
    function1: () -> Unit,
) {

    val defaultRadius = MaterialTheme.size.buttonCornerRadius
    val radius = RoundedCornerShape(defaultRadius)
    // With no invoice the cart id becomes an empty string, so the effect below still runs once
    // with an empty id.
    val cartID = invoice?.cartID.orEmpty()
    
    // Keyed on cartID, the effect runs on first composition and again only when cartID changes,
    // for example from empty to a loaded invoice's id, not on every recomposition.
    LaunchedEffect(key1 = cartID) {
        CartIdEffect(
            cartId = cartID, onEvent = onAction
        )
    }

    // A null validity counts as invalid, so the save button starts disabled until uiState says the
    // form is valid.
    val isFormValid = uiState.isFormValid ?: false
    //Change based on validation
    val saveButtonColor = if (isFormValid) {
        AppColors.primary
    } else {
        AppColors.disabled
    }

    val value = uiState.emailValue.orEmpty()

    val gstValueInput = uiState.gstinValue.orEmpty()

    val value1 = uiState.gstLegalName.orEmpty()

    val value2 = uiState.gstValidationStatus ?: GstFieldError.None

    // A null email status becomes None, so OutlinedEditButton picks its border from focus alone.
    val validationForEmail = uiState.emailValidationStatus ?: ValidationState.None

    val spacing = MaterialTheme.size.sheetTopPadding
    val contentPaddingModifier = Modifier
        .padding(
            start = MaterialTheme.size.contentPadding,
            top = spacing,
            end = MaterialTheme.size.contentPadding
        )
        .background(color = AppColors.background)


    Column(
        modifier = contentPaddingModifier
    ) {

        Text(
            text = stringResource(R.string.gst_enter_gstin_number),
            color = AppColors.labelText,
            style = MaterialTheme.medium.label
        )

        val verticalSpacing = MaterialTheme.size.smallSpacing
        Spacer(modifier = Modifier.height(verticalSpacing))

        // The dropdown is offered the invoice's gstList, which is null without an invoice. The
        // legal name is passed as its valid message and gstValidationError as its invalid message.
        // Its change lambda is remembered per onAction, so recompositions reuse one instance.
        GstDropdownTextField(
            text = gstValueInput,
            list = invoice?.gstList,
            onValueChange = remember(onAction) {
                { gstin: String -> onAction(GstEvent.GstinValueChanged(gstin)) }
            },
            hint = stringResource(R.string.gst_enter_gstin_placeholder),
            errorState = value2,
            invalidMessage = uiState.gstValidationError,
            validMessage = value1,
            fieldStyle = MaterialTheme.regular.hint

        )

        val sectionSpacing = MaterialTheme.size.sectionSpacing
        Spacer(modifier = Modifier.height(sectionSpacing))

        val label = stringResource(R.string.gst_invoice_email_address_label)
        Text(
            text = label,
            color = AppColors.labelText,
            style = MaterialTheme.medium.label
        )

        val fieldVerticalSpacing = MaterialTheme.size.smallSpacing
        Spacer(modifier = Modifier.height(fieldVerticalSpacing))

        val label1 = stringResource(R.string.gst_enter_email_placeholder)
        OutlinedEditButton(
            text = value,
            onValueChange = remember(onAction) {
                // Remembered per onAction, so the same adapter instance is reused until onAction
                // itself changes.
                EmailChangeAdapter(onAction)
            },

            label = label1,
            validationState = validationForEmail,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            textStyle = MaterialTheme.regular.hint,

        )

        // Reuses the smallSpacing height that was read before the GSTIN field.
        Spacer(modifier = Modifier.height(verticalSpacing))

        // The click handler is rebuilt when function, function1 or uiState changes, so it reads
        // the values of the current uiState rather than those captured at first composition.
        // Enabled and disabled colours are all saveButtonColor, so the button's look follows
        // isFormValid only through that colour.
        OutlinedButton(
            onClick = remember(function, uiState, function1) {
                {
                    // Values are passed as stored in uiState, so any of them may be null even
                    // though the fields above show empty text for null; function runs before
                    // function1.
                    function(uiState.gstinValue, uiState.gstLegalName, uiState.emailValue)
                    function1()
                }
            },
            modifier = Modifier
                .background(color = AppColors.background)
                .fillMaxWidth()
                .padding(
                    top = MaterialTheme.size.contentPadding,
                    bottom = MaterialTheme.size.contentPadding
                ),
            enabled = isFormValid,
            shape = radius,
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = saveButtonColor,
                contentColor = saveButtonColor,
                disabledContainerColor = saveButtonColor,
                disabledContentColor = saveButtonColor
            ),
            border = BorderStroke(
                width = MaterialTheme.size.borderWidth,
                color = saveButtonColor
            ),
            contentPadding = PaddingValues(MaterialTheme.size.contentPadding),
            content = GstSaveButtonHolder.saveButtonLambda
        )
    }
}
