/*
 * Gson model of the GST list reply. A missing gst_ins key yields null, not an empty list.
 */
package com.zalvilix.purplle.data.dto.gst

import com.google.gson.annotations.SerializedName

data class GetGstListResponseDto(
    @SerializedName("status") val status: String?,
    @SerializedName("x_id") val xId: String?,
    @SerializedName("gst_ins") val gstIns: List<GstInDto>?,
)
