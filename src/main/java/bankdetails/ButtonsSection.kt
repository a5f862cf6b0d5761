/*
 * Draws the full-width submit button of the bank details form, enabled only while
 * uiState.isFormValid is true; a click passes AddBankDetailsActions.OnSubmitClick to onSubmit.
 */
package bankdetails

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import helper.AddBankDetailsActions
import app.bankdetails.state.AddBankDetailsUiState
import theme.Accent
import theme.Dimens
import theme.DisabledContainer
import theme.OnAccent

@Composable
fun ButtonsSection(
    dimens: Dimens,
    uiState: AddBankDetailsUiState,
    onSubmit: (AddBankDetailsActions) -> Unit
) {
    val baseDimens = dimens


    // The disabled state changes only the container colour, so the content stays OnAccent whether
    // or not the form is valid.
    val SubmitButtonColors = ButtonDefaults.outlinedButtonColors(
        containerColor = Accent,
        contentColor = OnAccent,
        disabledContainerColor = DisabledContainer,
        disabledContentColor = OnAccent,
    )

    Button(
        onClick = { onSubmit(AddBankDetailsActions.OnSubmitClick) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = baseDimens.buttonPadding,
                end = baseDimens.buttonPadding,
                top = baseDimens.buttonPadding,
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + baseDimens.buttonPadding
            ),
        enabled = uiState.isFormValid,
        shape = RoundedCornerShape(baseDimens.buttonCornerRadius),
        colors = SubmitButtonColors,
        contentPadding = PaddingValues(baseDimens.buttonPadding),
    ) {

    }

}
