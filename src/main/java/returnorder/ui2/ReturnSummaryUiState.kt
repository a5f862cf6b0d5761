/*
 * Holds everything the return-summary screen renders: loading flags, returned items, pickup and
 * bank details, refund total, payment source, journey steps and any error.
 */
package returnorder.ui2

import com.zalvilix.purplle.domain.models.bank_details.BankDetails
import com.zalvilix.purplle.domain.models.error.Error
import com.zalvilix.purplle.domain.models.return_order.PickupDetails
import com.zalvilix.purplle.domain.models.return_order.ReturnJourneyStep
import com.zalvilix.purplle.domain.models.return_order.ReturnSummaryItem

/**
 * Both lists default to empty, so they are null only when set explicitly, and isDialogLoading is
 * tracked apart from isLoading.
 */
data class ReturnSummaryUiState(
    val isLoading: Boolean = false,
    val isDialogLoading: Boolean = false,
    val returnItems: List<ReturnSummaryItem>? = emptyList(),
    val pickupDetails: PickupDetails? = null,
    val bankDetails: BankDetails? = null,
    val totalRefundAmount: Number? = null,
    val paymentSource: String? = null,
    val journeySteps: List<ReturnJourneyStep>? = emptyList(),
    val error: Error? = null
)
