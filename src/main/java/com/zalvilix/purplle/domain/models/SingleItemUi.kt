/*
 * Holds display data for one listed item; every field is nullable or has a default, so an instance
 * can be built from partial data.
 */
package com.zalvilix.purplle.domain.models

import com.zalvilix.purplle.data.dto.common.ItemMetaDataDto

/**
 * Only eventFired and stockStatus are var, so they can change after construction, and as data
 * class properties they still count in equals, hashCode and copy.
 */
data class SingleItemUi(
    val id: String? = null,
    val imageUrl: String? = null,
    val name: String? = null,
    val price: String? = null,
    val offerPrice: String? = null,
    val offerText: String? = null,
    val discount: Int? = null,
    val text: String? = null,
    val subText: String? = null,
    val rating: String? = null,
    val ratingCount: String? = null,
    val reviewCount: String? = null,
    val isElite: Int? = null,
    val deepLink: String? = null,
    val linkUrl: String? = null,
    val eventMeta: ItemMetaDataDto? = null,
    var eventFired: Boolean = false,
    var stockStatus: String? = null
)
