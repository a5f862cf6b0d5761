/*
 * Display model for one widget item: image, name, two links, event metadata and a mutable
 * event-fired flag, all optional.
 */
package com.zalvilix.purplle.domain.models

import com.zalvilix.purplle.data.dto.common.ItemMetaDataDto

data class SmallRecoItemUi(
    val imageUrl: String? = null,
    val name: String? = null,
    val deepLink: String? = null,
    val linkUrl: String? = null,
    val eventMeta: ItemMetaDataDto? = null,
    var eventFired: Boolean? = false
)
