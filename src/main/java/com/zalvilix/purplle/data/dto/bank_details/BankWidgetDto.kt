package com.zalvilix.purplle.data.dto.bank_details

import com.google.gson.annotations.SerializedName as b_2

/**
 * Uses the same names as BankDetailsDto, but only for the account fields.
 */
data class BankWidgetDto(
    @b_2("id") val id: Int?,
    @b_2("user_id") val userId: String?,
    @b_2("account_name") val accountName: String?,
    @b_2("bank_name") val bankName: String?,
    @b_2("account_no") val accountNo: String?,
    @b_2("ifsc_code") val ifscCode: String?
)
