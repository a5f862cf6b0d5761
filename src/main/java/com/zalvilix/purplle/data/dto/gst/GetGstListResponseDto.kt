package com.zalvilix.purplle.data.dto.gst

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * gstIns is nullable, so null and an empty list are separate states.
 */
data class GetGstListResponseDto(
    @SerializedKey("status") val status: String?,
    @SerializedKey("x_id") val xId: String?,
    @SerializedKey("gst_ins") val gstIns: List<GstInDto>?,
)
