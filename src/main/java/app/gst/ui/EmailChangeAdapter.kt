/*
 * Wraps onEvent as a string callback, turning each typed email into an EmailValueChanged event.
 */
package app.gst.ui

import gst.state.GstEvent

class EmailChangeAdapter(
    private val onEvent: (GstEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(p1: String) {
        onEvent(GstEvent.EmailValueChanged(email = p1))
    }
}
