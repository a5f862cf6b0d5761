/*
 * Sends a PopupDisplayed event carrying cartId to onEvent, once per call.
 */
package app.gst.ui

import gst.state.GstEvent

suspend fun CartIdEffect(
    cartId: String,
    onEvent: (GstEvent) -> Unit
) {
    onEvent(
      GstEvent.PopupDisplayed(
          cartId = cartId
      )
    )
}
