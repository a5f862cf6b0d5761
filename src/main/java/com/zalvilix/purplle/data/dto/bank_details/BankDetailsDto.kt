package com.zalvilix.purplle.data.dto.bank_details

import com.zalvilix.purplle.domain.models.bank_details.BankDetails
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable with a default, so any value the payload leaves out stays null and
 * passes into the model as null.
 */
data class BankDetailsDto(
    @b_2("id") val id: Int? = null,
    @b_2("user_id") val userId: String? = null,
    @b_2("account_name") val accountName: String? = null,
    @b_2("bank_name") val bankName: String? = null,
    @b_2("account_no") val accountNo: String? = null,
    @b_2("ifsc_code") val ifscCode: String? = null,
    @b_2("updated_on") val updatedOn: String? = null,
    @b_2("is_default") val isDefault: Boolean? = null,
    @b_2("status") val status: String? = null,
    @b_2("status_message") val statusMessage: String? = null,
    @b_2("error_msg") val errorMsg: String? = null
) {
    fun toBankDetails(): BankDetails {
        // Arguments are positional, so their order must match the BankDetails constructor. Most
        // are String?, so a swap would still compile.
        return BankDetails(
            id,
            userId,
            accountName,
            bankName,
            accountNo,
            ifscCode,
            updatedOn,
            isDefault,
            status,
            statusMessage,
            errorMsg
        )
    }
}
