/*
 * Gson model of the GST validation reply. The data field is null when its key is missing, so
 * callers must check it.
 */
package com.zalvilix.purplle.data.dto.gst

import com.google.gson.annotations.SerializedName

data class GstValidationResponseDto(
    @SerializedName("x_id") val xId: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("data") val data: GstValidationDataDto?,
)
