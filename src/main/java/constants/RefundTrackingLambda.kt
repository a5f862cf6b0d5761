/*
 * Turns the selected return type, refund mode and payment source from the view model's current
 * state into route labels. It sends a return summary navigation event with the route's order and
 * item ids, then records an analytics interaction. The analytics call is skipped when no return
 * type is chosen.
 */
package constants

import analytics.AnalyticsEvent
import returnorder.ui.RefundMethod
import returnorder.ui.RefundMode
import app.pager.normalizeWords
import refund.ui.RefundNavigation

class RefundTrackingLambda(private val viewModel: ReturnRefundViewModel) {

    suspend operator fun invoke() {
        val refundType = viewModel.state.value.selectedReturnType
        val returnType = when (refundType) {
            RefundMethod.REFUND -> "rvp-refund"
            RefundMethod.REDISPATCH -> "rvp-redispatch"
            else -> null
        }
        val refundMode = viewModel.state.value.selectedRefundMode
        // Any other or unset refund mode becomes an empty string, which is still sent as the
        // refund mode and analytics subtype.
        val bankDetail = when (refundMode) {
            RefundMode.BACK_TO_SOURCE -> "back_to_source"
            RefundMode.BANK_ACCOUNT -> "bank_account"
            RefundMode.PURPLLE_CREDIT -> "purplle_credit"
            else -> ""
        }
        val paymentSource = viewModel.state.value.paymentSource

        // For back-to-source refunds the source label comes from the payment source; otherwise it
        // reuses the refund mode label, such as bank_account.
        val returnMode = if (refundMode == RefundMode.BACK_TO_SOURCE) {
            paymentSource.normalizeWords()
        } else {
            bankDetail.normalizeWords()
        }
        val returnId = viewModel.returnId

        viewModel.events.send(
            RefundNavigation.NavigateToReturnSummaryScreen(
            srIds = viewModel.itemIds,
            orderId = returnId,
            returnType = returnType,
            refundMode = bankDetail,
            source = returnMode,
            )
        )
        val type = when (viewModel.state.value.selectedReturnType) {
            RefundMethod.REFUND -> "refund"
            RefundMethod.REDISPATCH -> "redispatch"
            else -> null
        }
        // type is null unless refund or redispatch was selected, so no interaction is tracked in
        // that case.
        if(type.isNullOrEmpty().not())
            viewModel.tracker.trackInteraction(
                AnalyticsEvent.InteractionEvent(pageType = "return_type", pageTypeValue = returnId, pageTitle = "return_type", xId = null, type = type, subtype = bankDetail, value = "", position = null)
            )
    }
}
