/*
 * Carries the shipments, a button label and a deep link for a thank-you widget; the shipment list
 * defaults to empty.
 */
package com.zalvilix.purplle.domain.models.thank_you

import com.zalvilix.purplle.domain.models.order_details.Shipment

data class TrackOrderWidgetView(
    val shipmentList: List<Shipment>? = listOf(),
    val buttonText: String? = null,
    val deepLink: String? = null
) : ThankYouView
