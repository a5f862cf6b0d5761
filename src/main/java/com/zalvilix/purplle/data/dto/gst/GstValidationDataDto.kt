/*
 * Validated GST number and legal name, read by Gson from the reply's data object.
 */
package com.zalvilix.purplle.data.dto.gst

import com.google.gson.annotations.SerializedName

data class GstValidationDataDto(
    @SerializedName("gst_in") val gstIn: String?,
    @SerializedName("legal_name") val legalName: String?,
)
