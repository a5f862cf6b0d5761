/*
 * Reports a ShipmentItemClicked event for the tapped shipment index, then opens its deep link only
 * when the link is non-empty.
 */
package app.thankyou3

import events.ThankYouEvent

class DeepLinkHandler(
    private val onAction: (ThankYouEvent) -> Unit,
    private val onDeepLink: (String) -> Unit
) : (Int, String) -> Unit {
    override fun invoke(shipmentIndex: Int, deepLink: String) {
        onAction(ThankYouEvent.ShipmentItemClicked(shipmentIndex))
        if (deepLink.isNotEmpty()) {
            onDeepLink(deepLink)
        }
    }
}
