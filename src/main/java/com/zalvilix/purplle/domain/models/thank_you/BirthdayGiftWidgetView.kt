/*
 * A ThankYouView where every field has a default: the strings and GiftView are null and both flags
 * are false.
 */
package com.zalvilix.purplle.domain.models.thank_you

data class BirthdayGiftWidgetView(
    val viewType: String? = null,
    val loadType: String? = null,
    val isAsyncView: Boolean = false,
    val birthdayGift: GiftView? = null,
    val isAnimationPlayed: Boolean = false,
) : ThankYouView
