/*
 * Shows the refund option as a card inside a lazy list. Tapping the card selects the REFUND return
 * type. Picking a refund mode and tapping add bank details are sent as other RefundAction values
 * through the same onRefundClick callback. One handler therefore receives all three kinds of
 * action from this card.
 */
package app.refund.redispatch

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.common.clickableIf
import com.zalvilix.purplle.domain.models.bank_details.BankDetails
import redispatch.RefundCard
import refund.ui.RefundAction
import returnorder.ui.RefundMethod
import returnorder.ui.RefundMode
import theme.dimensions

/**
 * amount is passed to RefundCard unchanged, so any Number type is accepted. bankDetails and
 * refundMode may be null and are passed on as they are. isEnabled drives showBankForm on its own,
 * without checking whether REFUND is selected.
 */
class RefundOptionItem(
    val onRefundClick: (RefundAction) -> Unit,
    val returnType: RefundMethod?,
    val isEnabled: Boolean,
    val bankDetails: BankDetails?,
    val subtitle: String,
    val amount: Number,
    val refundMode: RefundMode?,
) {

    @Composable
    fun LazyItemScope.Content() {

        // All three callbacks are remembered with onRefundClick as their key. A caller that passes
        // a new callback instance on every recomposition causes them to be rebuilt each time.
        // Refund modes are shown only while returnType is REFUND, so a null or REDISPATCH value
        // hides them.
        RefundCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = MaterialTheme.dimensions.spacing
                )
                .clickableIf(
                    onClick = remember(onRefundClick) {
                        { onRefundClick(RefundAction.ReturnTypeSelected(RefundMethod.REFUND)) }
                    },
                    true
                ),
            showRefundModes = returnType == RefundMethod.REFUND,
            showBankForm = isEnabled,
            bankDetails = bankDetails,
            sourceName = subtitle,
            amount = amount,
            refundMode = refundMode,
            onRefundModeSelected = remember(onRefundClick) {
                { onRefundClick(RefundAction.RefundModeSelected(it)) }
            },
            onAddBankDetailsClicked = remember(onRefundClick) {
                { onRefundClick(RefundAction.AddBankDetailsClicked) }
            }
        )
    }
}
