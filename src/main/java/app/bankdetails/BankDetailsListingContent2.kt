/*
 * Shows the rounded bottom bar only when the empty flag is off and the listing view holds at least
 * one bank detail. A missing listing view counts as an empty list, so nothing is drawn.
 */
package app.bankdetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import return_order.common.RoundedBottomBar
import bankdetails.ui.BankDetailsListingUiState

internal class BankDetailsListingContent2(
    private val state: BankDetailsListingUiState,
    private val onItemClick: Function1<*, *>,
    private val showEmpty: Boolean
) {
    @Composable
    operator fun invoke() {
        if (!showEmpty) {
            val bankDetailsList = state.bankListingView?.bankDetailsList ?: emptyList()
            if (bankDetailsList.isNotEmpty()) {
                RoundedBottomBar(
                    modifier = Modifier.fillMaxWidth(),
                    content = { StatefulComposableLambda(onItemClick, 0)() } // as a member: the class doesn't bridge Function2's invoke
                )
            }
        }
    }
}
