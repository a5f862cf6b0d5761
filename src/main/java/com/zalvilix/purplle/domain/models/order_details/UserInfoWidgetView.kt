/*
 * Holds a user's title, email and phone, and is declared a ThankYouView so it can be passed
 * wherever that type is expected.
 */
package com.zalvilix.purplle.domain.models.order_details

import com.zalvilix.purplle.domain.models.thank_you.ThankYouView

data class UserInfoWidgetView(
    val title: String? = null,
    val email: String? = null,
    val phone: String? = null
) : ThankYouView
