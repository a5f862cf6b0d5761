/*
 * Reports a page view that uses eventName for both names and the target type and orderId as the
 * target id, then sends a CallPageData effect on the view model's eventChannel.
 */
package app.returnorder4

import analytics.AnalyticsEvent.PageViewEvent
import returnorder.ui.UiEffect.CallPageData

class ReturnListNavigator(
    private val eventName: String,
    private val orderId: String?,
    private val viewModel: ReturnProductListViewModel,
) {
    suspend fun navigate() {
        viewModel.analyticsTracker.trackPageView(
            PageViewEvent(eventName, eventName, null, targetEntityType = eventName, targetEntityId = orderId, xId = null)
        )
        viewModel.eventChannel.send(CallPageData(eventName, eventName))
    }
}
