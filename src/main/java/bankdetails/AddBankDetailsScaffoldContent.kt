/*
 * Puts the submit ButtonsSection in a full-width BottomBar, handing the dimensions, form state and
 * submit callback through unchanged.
 */
package bankdetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import bottombar.BottomBar
import helper.AddBankDetailsActions
import app.bankdetails.state.AddBankDetailsUiState
import theme.Dimens

@Composable
fun AddBankDetailsScaffoldContent(
    dimens: Dimens,
    uiState: AddBankDetailsUiState,
    onSubmit: (AddBankDetailsActions) -> Unit
) {
    BottomBar(
        Modifier
            .fillMaxWidth()
    ) {
        ButtonsSection(dimens, uiState, onSubmit)
    }
}
