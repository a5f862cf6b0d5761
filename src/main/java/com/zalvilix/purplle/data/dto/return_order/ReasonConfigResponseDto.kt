/*
 * Converts the reason and video configuration JSON into the domain ReasonConfigResponse, with each
 * nested DTO using its own converter.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ReasonConfigResponse
import com.google.gson.annotations.SerializedName

data class ReasonConfigResponseDto(
    @SerializedName("reason_config") val reasonsDto: List<ReturnReasonDto>? = null,
    @SerializedName("video_config") val videoConfigDto: VideoConfigDto? = null
){
    /**
     * A missing reason list or video config stays null instead of becoming an empty value.
     */
    fun toReasonConfigResponse() = ReasonConfigResponse(
        reasonsDto?.map { it.toReturnReason() },
        videoConfigDto?.toVideoConfig()
    )
}
