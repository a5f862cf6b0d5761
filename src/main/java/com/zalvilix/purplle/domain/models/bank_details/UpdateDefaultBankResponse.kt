/*
 * Holds the status, message, id and xId of a default-bank update, all nullable.
 */
package com.zalvilix.purplle.domain.models.bank_details

data class UpdateDefaultBankResponse(
    val status: String? = null, val message: String? = null, val id: Int? = null, val xId: String? = null
)
