/*
 * Holds one banner's image, link targets, optional event metadata and a mutable flag for whether
 * its event has fired.
 */
package com.zalvilix.purplle.domain.models

import com.zalvilix.purplle.data.dto.common.ItemMetaDataDto

data class BannerItemUi(
    val mobileImage: String?,
    val linkUrl: String?,
    val linkDeeplink: String?,
    val event: ItemMetaDataDto? = null,
    var eventFired: Boolean = false,
    val thirdPartyEventParam: String? = null
)
