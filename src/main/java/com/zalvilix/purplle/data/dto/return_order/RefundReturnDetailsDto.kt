package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.data.dto.bank_details.BankDetailsDto
import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields default to null, so either may be absent.
 */
data class RefundReturnDetailsDto(
    @b_2("refund_mode") val refundMode: String? = null,
    @b_2("bank_details") val bankDetails: BankDetailsDto? = null
)
