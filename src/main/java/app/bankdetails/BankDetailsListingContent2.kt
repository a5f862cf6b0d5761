package app.bankdetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.utils.GstInputLabel
import bankdetails.ui.BankDetailsListingUiState

internal class BankDetailsListingContent2(
    private val state: BankDetailsListingUiState,
    private val onItemClick: Function1<*, *>,
    private val showEmpty: Boolean
) {
    @Composable
    operator fun invoke() {
        // Nothing is drawn when showEmpty is true or when the list is null or empty.
        if (!showEmpty) {
            // A null listing counts as an empty list.
            val bankDetailsList = state.bankListingView?.bankDetailsList ?: emptyList()
            if (bankDetailsList.isNotEmpty()) {
                GstInputLabel.Container(
                    modifier = Modifier.fillMaxWidth(),
                    content = { BirthdayWidgetUpdater(onItemClick, 0)() }
                )
            }
        }
    }
}
