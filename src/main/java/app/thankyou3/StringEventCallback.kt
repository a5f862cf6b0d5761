/*
 * Wraps an event sink so a string id is sent as LoadAsync.
 */
package app.thankyou3

import events.ThankYouEvent

class StringEventCallback(val onEvent: (ThankYouEvent) -> Unit) : Function1<String, Unit> {
    override fun invoke(id: String) {
        onEvent(ThankYouEvent.LoadAsync(id))
    }
}
