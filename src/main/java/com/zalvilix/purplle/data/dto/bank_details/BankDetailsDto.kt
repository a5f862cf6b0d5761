/*
 * Holds one bank account record parsed by Gson from JSON keys such as "account_no" and
 * "ifsc_code", and turns it into the domain BankDetails model.
 */
package com.zalvilix.purplle.data.dto.bank_details

import com.zalvilix.purplle.domain.models.bank_details.BankDetails
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a JSON object that lacks a key still parses
 * and that value stays null.
 */
data class BankDetailsDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("account_name") val accountName: String? = null,
    @SerializedName("bank_name") val bankName: String? = null,
    @SerializedName("account_no") val accountNo: String? = null,
    @SerializedName("ifsc_code") val ifscCode: String? = null,
    @SerializedName("updated_on") val updatedOn: String? = null,
    @SerializedName("is_default") val isDefault: Boolean? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("status_message") val statusMessage: String? = null,
    @SerializedName("error_msg") val errorMsg: String? = null
) {
    fun toBankDetails(): BankDetails {
        // The eleven values are passed by position in the order declared here, so BankDetails must
        // take its parameters in this order; swapping two String parameters would still compile
        // but mix up fields.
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
