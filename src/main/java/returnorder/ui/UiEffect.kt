package returnorder.ui

/**
 * One-off effects of the return product list; ReturnOrderEventRouter turns each into navigation,
 * page view data or a toast.
 */
sealed interface UiEffect {
    data class NavigateToRefundRedispatchScreen(val orderId: String?, val srIds: List<Long>) : UiEffect
    data class CallPageData(val pageType: String, val pageTitle: String) : UiEffect
    data class ShowToast(val message: String) : UiEffect
}
