/*
 * Holds one immutable snapshot of refund screen state: loading flag, return items, pickup and bank
 * details, chosen refund mode and return type, payment fields, refund total and any error.
 */
package refund.ui

import com.zalvilix.purplle.domain.models.bank_details.BankDetails
import com.zalvilix.purplle.domain.models.error.Error
import com.zalvilix.purplle.domain.models.return_order.PickupDetails
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem

import returnorder.ui.RefundMethod
import returnorder.ui.RefundMode

/**
 * Every field has a default, so a no-argument instance is an empty state with loading off;
 * returnItems starts empty but may be null.
 */
data class  RefundRedispatchUiState(
    val isLoading: Boolean = false,
    val returnItems: List<ReturnShipmentItem>? = emptyList(),
    val pickupDetails: PickupDetails? = null,
    val bankDetails: BankDetails? = null,
    val selectedRefundMode: RefundMode? = null,
    val selectedReturnType: RefundMethod? = null,
    val paymentSource: String? = null,
    val paymentType: String? = null,
    val bankDetailCount: Int? = null,
    val totalRefundAmount: Number? = null,
    val error: Error? = null
)
