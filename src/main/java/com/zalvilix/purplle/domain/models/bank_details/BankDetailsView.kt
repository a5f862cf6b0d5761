/*
 * Holds one bank account for display, and implements Serializable so Java serialization can carry
 * it.
 */
package com.zalvilix.purplle.domain.models.bank_details

import java.io.Serializable

data class BankDetailsView(
    val id: Int? = null,
    val bankName: String? = null,
    val accNo: String? = null,
    val iFSC: String? = null,
    val accountName: String? = null,
    val updatedOn: String? = null,
    val isDefault: Boolean? = false,
    val status: String? = null,
    val statusMessage: String? = null,
    val errorMessage: String? = null
) : Serializable
