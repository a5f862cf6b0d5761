/*
 * Pairs a status with a message, parsed from a list reply's "sr_status".
 */
package com.zalvilix.purplle.data.dto.bank_details

import com.google.gson.annotations.SerializedName

data class SrStatusDto(
    @SerializedName("status") val status: String?,
    @SerializedName("message") val message: String?
)
