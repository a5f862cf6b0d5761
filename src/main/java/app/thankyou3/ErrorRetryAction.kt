package app.thankyou3

import events.ThankYouEvent

/** Retry of the thank-you page's error item: asks the screen to load the page again. */
class ErrorRetryAction(private val onAction: (ThankYouEvent) -> Unit) : () -> Unit {
    override fun invoke() = onAction(ThankYouEvent.Refresh)
}
