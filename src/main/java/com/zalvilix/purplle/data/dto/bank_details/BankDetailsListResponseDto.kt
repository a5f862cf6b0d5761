/*
 * Wraps a list reply: Gson fills the "data" array into bankDetailsList, beside a status, an info
 * message, an SrStatusDto and "x_id".
 */
package com.zalvilix.purplle.data.dto.bank_details

import com.google.gson.annotations.SerializedName

data class BankDetailsListResponseDto(
    @SerializedName("status") val status: String?,
    @SerializedName("data") val bankDetailsList: List<BankDetailsDto>?,
    @SerializedName("info_message") val infoMessage: String?,
    @SerializedName("sr_status") val srStatus: SrStatusDto?,
    @SerializedName("x_id") val xId: String?
)
