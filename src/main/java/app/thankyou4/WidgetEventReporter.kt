/*
 * Passes its given page-view event to the view model's tracker each time it is invoked.
 */
package app.thankyou4

import analytics.AnalyticsEvent.PageViewEvent

class WidgetEventReporter(private val viewModel: ThankYouViewModel, private val request: PageViewEvent) {

    operator fun invoke() {
        viewModel.eventTracker.trackPageView(request)
    }
}
