/*
 * ThankYouView with two texts, a benefits list defaulting to empty, optional free gifts and an
 * animation flag.
 */
package com.zalvilix.purplle.domain.models.thank_you

data class EliteWidgetView(
    val primaryText1: String? = null,
    val primaryText2: String? = null,
    val benefits: List<String>? = emptyList(),
    val freeGifts: FreeGiftView? = null,
    val isAnimationPlayed: Boolean = false
) : ThankYouView
