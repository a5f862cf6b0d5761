/*
 * Shows the re-dispatch option as a card inside a lazy list. The card is marked selected only when
 * the current return type is REDISPATCH. Tapping it sends
 * RefundAction.ReturnTypeSelected(REDISPATCH) through the supplied callback.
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
import com.zalvilix.purplle.domain.models.return_order.PickupDetails
import redispatch.RedispatchCard
import refund.ui.RefundAction
import returnorder.ui.RefundMethod
import theme.dimensions

/**
 * A null returnType means no option has been chosen yet, so the card shows as not selected.
 * Content extends LazyItemScope, so it can only be called from inside a lazy list item.
 */
class PickupDetailsItem(
    val onRedispatchClick: (RefundAction) -> Unit,
    val returnType: RefundMethod?,
    val pickupDetails: PickupDetails
) {

    @Composable
    fun LazyItemScope.Content() {
        // The click lambda is remembered with onRedispatchClick as its key. A new lambda is
        // therefore made only when the callback instance changes.
        RedispatchCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.dimensions.spacing)
                .clickableIf(
                    onClick = remember(onRedispatchClick) {
                        { onRedispatchClick(RefundAction.ReturnTypeSelected(RefundMethod.REDISPATCH)) }
                    },
                    true
                ),
            isSelected = returnType == RefundMethod.REDISPATCH,
            pickupDetails = pickupDetails
        )
    }
}
