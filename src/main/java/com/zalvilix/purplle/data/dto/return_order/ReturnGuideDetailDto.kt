/*
 * Gson-mapped holder for a return guide's title, video link and icon, copied field for field into
 * the domain ReturnGuideDetail with missing values kept null.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ReturnGuideDetail

import com.google.gson.annotations.SerializedName

data class ReturnGuideDetailDto(
    @SerializedName("title") val title: String? = null,
    @SerializedName("video_link") val videoLink: String? = null,
    @SerializedName("video_link_icon") val videoLinkIcon: String? = null
) {
    fun toReturnGuideDetail() = ReturnGuideDetail(
        title = title,
        videoLink = videoLink,
        videoLinkIcon = videoLinkIcon
    )
}
