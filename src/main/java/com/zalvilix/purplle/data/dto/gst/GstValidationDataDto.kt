package com.zalvilix.purplle.data.dto.gst

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Unlike GstInDto, these fields have no defaults and must be passed explicitly.
 */
data class GstValidationDataDto(
    @SerializedKey("gst_in") val gstIn: String?,
    @SerializedKey("legal_name") val legalName: String?,
)
