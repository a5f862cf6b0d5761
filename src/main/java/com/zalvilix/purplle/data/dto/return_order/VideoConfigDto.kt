/*
 * Parses the is_first_time_return_user flag and the nested return_guide_detail object into the
 * domain VideoConfig.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.VideoConfig

import com.google.gson.annotations.SerializedName

data class VideoConfigDto(
    @SerializedName("is_first_time_return_user") val isFirstTimeUser: Boolean? = false,
    @SerializedName("return_guide_detail") val returnGuideDetailDto: ReturnGuideDetailDto? = null
){
    fun toVideoConfig(): VideoConfig{
        // The nested DTO converts itself only when present; otherwise returnGuideDetail is null.
        return VideoConfig(isFirstTimeUser = isFirstTimeUser, returnGuideDetail = returnGuideDetailDto?.toReturnGuideDetail())
    }
}
