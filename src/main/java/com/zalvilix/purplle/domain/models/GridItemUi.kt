/*
 * Holds one grid cell's image, deep link, event metadata and a fired-event flag, all defaulting to
 * null or false.
 */
package com.zalvilix.purplle.domain.models

import com.zalvilix.purplle.data.dto.common.ItemMetaDataDto

data class GridItemUi(
    val imageUrl: String? = null,
    val deepLink: String? = null,
    val event: ItemMetaDataDto? = null,
    val eventFired: Boolean = false,
    val thirdPartyEventParam: String? = null,
)
