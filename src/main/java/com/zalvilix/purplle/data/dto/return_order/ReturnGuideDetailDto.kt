package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ReturnGuideDetail

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable with a default, so a missing JSON key leaves it null and the mapper
 * passes it on as null.
 */
data class ReturnGuideDetailDto(
    @b_2("title") val title: String? = null,
    @b_2("video_link") val videoLink: String? = null,
    @b_2("video_link_icon") val videoLinkIcon: String? = null
) {
    fun toReturnGuideDetail() = ReturnGuideDetail(
        title = title,
        videoLink = videoLink,
        videoLinkIcon = videoLinkIcon
    )
}
