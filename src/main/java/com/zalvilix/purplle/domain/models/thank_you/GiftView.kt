/*
 * Holds texts, links, button details, AfterSubmitted data and error text; it is not itself a
 * ThankYouView.
 */
package com.zalvilix.purplle.domain.models.thank_you

data class GiftView(
    val primaryText: String? = null,
    val secondaryText: String? = null,
    val deeplink: String? = null,
    val secondaryLink: String? = null,
    val buttonIcon: String? = null,
    val buttonText: String? = null,
    val afterSubmitted: AfterSubmitted? = null,
    val errorText: String? = null,
)
