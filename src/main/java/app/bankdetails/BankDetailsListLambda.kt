/*
 * Builds the rows of the bank details LazyColumn from the listing UI state, as a function object
 * that receives the LazyListScope. Each call picks one of three layouts: an error item, an
 * empty-state item with the add button, or a header line followed by one item per saved account.
 * Row content is handled by ErrorItemLambda, InfoMessageItemLambda and BankDetailsItemContent,
 * which share the same onAction callback so their clicks come back as BankDetailsEvent values.
 */
package app.bankdetails

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import bankdetails.ui.BankDetailsEvent
import bankdetails.ui.BankDetailsListingUiState
import theme.AppColors
import theme.getMedium

class BankDetailsListLambda(
    private val state: BankDetailsListingUiState,
    private val onAction: (BankDetailsEvent) -> Unit,
    private val enabled: Boolean
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val bankDetailsListing = state.bankListingView
        // A missing listing counts as an empty list, so with no error it falls into the
        // empty-state branch.
        val bankDetails = bankDetailsListing?.bankDetailsList ?: emptyList()
        val listingError = state.error
        val infoMessage = bankDetailsListing?.infoMessage ?: "These details will be used to process refunds for COD orders."

        // Order matters: an error wins even when accounts are present, so an error together with 3
        // accounts still yields a single error item.
        when {
            listingError != null -> {
                scope.item {
                    ErrorItemLambda(listingError)(this)
                }
            }
            bankDetails.isEmpty() -> {
                scope.item {
                    InfoMessageItemLambda(infoMessage, onAction)(this)
                }
            }
            else -> {
                scope.item {
                    Box(modifier = Modifier.padding(start = 16.dp, bottom = 4.dp)) {
                        Text(
                            text = infoMessage,
                            style = getMedium(MaterialTheme).b,
                            color = AppColors.f
                        )
                    }
                }
                // One item per account; key and contentType are computed per index from
                // bankDetails, and enabled is passed to each row.
                scope.items(
                    count = bankDetails.size,
                    key = IndexedItemMapper(StableKeyFactory(), bankDetails),
                    contentType = ListIndexLookup(bankDetails),
                    // Called as a member: the compiled class doesn't bridge the generic Function4 invoke.
                    itemContent = { index -> BankDetailsItemContent(bankDetails, state, onAction, enabled)(this, index) }
                )
            }
        }
    }
}
