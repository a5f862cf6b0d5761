/*
 * Declares the navigation requests a refund screen can make; only the page-data and return-summary
 * requests carry arguments.
 */
package refund.ui

sealed interface RefundNavigation {
    data object NavigateToAddBankDetailsScreen : RefundNavigation
    /**
     * With its defaults, a bare CallPageData() asks for the return_type page with no page type
     * value.
     */
    data class CallPageData(
        val pageType: String = "return_type",
        val pageTypeValue: String? = null,
        val pageTitle: String = "return_type"
    ) : RefundNavigation
    data object NavigateToBankDetailsListingScreen : RefundNavigation
    data class NavigateToReturnSummaryScreen(
        val orderId: String,
        val srIds: List<Long>,
        val returnType: String?,
        val refundMode: String?,
        val source: String?
    ) : RefundNavigation
}
