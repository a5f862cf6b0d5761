/*
 * Holds one thumbnail's image, link, aspect-ratio text and optional filter and event data; its two
 * var fields count in equality.
 */
package com.zalvilix.purplle.domain.models

import com.zalvilix.purplle.data.dto.common.ItemMetaDataDto

data class ThumbnailItemUi(
    val imageUrl: String?,
    val deepLink: String?,
    val aspectRatio: String?,

    val filterType: String? = null,
    val filterIds: String? = null,

    val event: ItemMetaDataDto? = null,

    var eventFired: Boolean = false,

    var thirdPartyEventParam: String? = null
)
