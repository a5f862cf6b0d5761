/*
 * Holds the refund mode and bank details read from JSON; unlike its neighbours, this class has no
 * domain conversion method.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.data.dto.bank_details.BankDetailsDto
import com.google.gson.annotations.SerializedName

data class RefundReturnDetailsDto(
    @SerializedName("refund_mode") val refundMode: String? = null,
    @SerializedName("bank_details") val bankDetails: BankDetailsDto? = null
)
