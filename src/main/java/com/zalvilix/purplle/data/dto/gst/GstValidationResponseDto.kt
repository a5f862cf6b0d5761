package com.zalvilix.purplle.data.dto.gst

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * data is nullable, so reach gstIn and legalName through safe calls.
 */
data class GstValidationResponseDto(
    @SerializedKey("x_id") val xId: String?,
    @SerializedKey("status") val status: String?,
    @SerializedKey("data") val data: GstValidationDataDto?,
)
