/*
 * Renders one row of the bank-details lazy list; the class is itself the item-content function, so
 * the list calls it with each index. It draws the view at that index against state.selectedIndex
 * and turns each row action into a BankDetailsEvent sent through onSelect.
 */
package app.bankdetails

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import bankdetails.ui.BankDetailsEvent
import bankdetails.ui.BankDetailsListingUiState
import com.zalvilix.purplle.domain.models.bank_details.BankDetailsView
import theme.getSize

internal class BankDetailsItemContent(
    private val items: List<BankDetailsView>,
    private val state: BankDetailsListingUiState,
    private val onSelect: (BankDetailsEvent) -> Unit,
    private val enabled: Boolean
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items, so the list's item count must equal items.size.
        val item = items[index]
        // Set-default and delete send events with no index or item, unlike select (index) and edit
        // (item).
        BankDetailComponent(
            view = item,
            position = index,
            selectedPosition = state.selectedIndex,
            onSelect = {
                onSelect(BankDetailsEvent.OnBankDetailsItemClick(index))
            },
            onSetDefault = {
                onSelect(BankDetailsEvent.OnSetAsDefaultClick)
            },
            onDelete = {
                onSelect(BankDetailsEvent.OnDeleteBankDetailsClick)
            },
            onEdit = {
                onSelect(BankDetailsEvent.OnEditBankDetailsClick(item))
            },
            isInUseMode = enabled
        )
        Spacer(Modifier.height(MaterialTheme.getSize().itemSpacing))
    }
}
