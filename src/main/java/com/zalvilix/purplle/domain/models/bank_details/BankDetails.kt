/*
 * Holds one bank account record whose fields all default to null, so a partly filled record can be
 * built.
 */
package com.zalvilix.purplle.domain.models.bank_details

import com.zalvilix.purplle.data.dto.bank_details.BankDetailsDto

data class BankDetails(
    val id: Int? = null,
    val userId: String? = null,
    val accountName: String? = null,
    val bankName: String? = null,
    val accountNo: String? = null,
    val ifscCode: String? = null,
    val updatedOn: String? = null,
    val isDefault: Boolean? = null,
    val status: String? = null,
    val statusMessage: String? = null,
    val errorMsg: String? = null
) {
    /**
     * Copies only account name, bank name, account number and IFSC code into the DTO, and drops
     * the other fields.
     */
    fun toBankDetailsDto() =
        BankDetailsDto(accountName = accountName,
            bankName = bankName,
            accountNo = accountNo,
            ifscCode = ifscCode)
}
