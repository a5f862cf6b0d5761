/*
 * ThankYouView variant carrying only an optional email, null by default.
 */
package com.zalvilix.purplle.domain.models.thank_you

data class GstWidgetView (
    val email: String? = null
) : ThankYouView
