package com.zalvilix.purplle.data.dto.bank_details

import com.google.gson.annotations.SerializedName as b_2

/**
 * bankDetailsList is nullable, so a missing list differs from an empty one.
 */
data class BankDetailsListResponseDto(
    @b_2("status") val status: String?,
    @b_2("data") val bankDetailsList: List<BankDetailsDto>?,
    @b_2("info_message") val infoMessage: String?,
    @b_2("sr_status") val srStatus: SrStatusDto?,
    @b_2("x_id") val xId: String?
)
