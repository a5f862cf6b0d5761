package com.zalvilix.purplle.data.dto.bank_details

import com.google.gson.annotations.SerializedName as b_2

/**
 * Read from "sr_status" in BankDetailsListResponseDto. Either field may be null.
 */
data class SrStatusDto(
    @b_2("status") val status: String?,
    @b_2("message") val message: String?
)
