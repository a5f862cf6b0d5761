/*
 * Places the empty-bank-details screen as a lazy list item, aligned to the top start of a box as
 * wide as the list, and routes its add button to onAction.
 */
package app.bankdetails

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.imagepicker.ConstantEventAction
import bankdetails.ui.BankDetailsEvent

class InfoMessageItemLambda(
    private val infoMessage: String,
    private val onAction: (BankDetailsEvent) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // fillParentMaxWidth exists only on LazyItemScope, so the modifier is built inside that
        // receiver.
        val modifier = scope.run { Modifier.fillParentMaxWidth() }
        val alignment = Alignment.Companion.TopStart
        Box(modifier = modifier, contentAlignment = alignment) {
            // Because it is keyed on onAction, the wrapper is rebuilt only when a new callback
            // arrives, not on every recomposition.
            val currentAction = remember(onAction) { ConstantEventAction(onAction, 1) }
           EmptyBankDetailsListComponent(
                text = infoMessage,
                onAddClick = { currentAction() }
            )
        }
    }
}
