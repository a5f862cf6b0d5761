/*
 * Holds the optional icon URL, texts, button label and links for one thank-you widget; every field
 * defaults to null.
 */
package com.zalvilix.purplle.domain.models.thank_you

data class JoinEliteWidgetView(
    val eliteIconUrl: String? = null,
    val primaryText: String? = null,
    val buttonPrimaryText: String? = null,
    val deeplink: String? = null,
    val url: String? = null
): ThankYouView
