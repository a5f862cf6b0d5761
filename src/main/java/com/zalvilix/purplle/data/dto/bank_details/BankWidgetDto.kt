/*
 * Carries the account fields nested under "widget" in UpdateDefaultBankResponseDto; unlike
 * BankDetailsDto it has no defaults, so code that builds one must pass every property.
 */
package com.zalvilix.purplle.data.dto.bank_details

import com.google.gson.annotations.SerializedName

data class BankWidgetDto(
    @SerializedName("id") val id: Int?,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("account_name") val accountName: String?,
    @SerializedName("bank_name") val bankName: String?,
    @SerializedName("account_no") val accountNo: String?,
    @SerializedName("ifsc_code") val ifscCode: String?
)
