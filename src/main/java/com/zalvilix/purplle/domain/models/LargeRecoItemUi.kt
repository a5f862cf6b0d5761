/*
 * Carries the display, link and event fields of one large recommendation item.
 */
package com.zalvilix.purplle.domain.models

import com.zalvilix.purplle.data.model.RecoEventData

/**
 * eventFired is the only var, so it can change after creation, and it still counts in equals and
 * hashCode.
 */
data class LargeRecoItemUi(
    val imageUrl: String? = null,
    val name: String? = null,
    val price: Int? = null,
    val offerPrice: Int? = null,
    val isElite: Int? = null,
    val deepLink: String? = null,
    val linkUrl: String? = null,
    val eventMeta: RecoEventData? = null,
    var eventFired: Boolean = false,
)
