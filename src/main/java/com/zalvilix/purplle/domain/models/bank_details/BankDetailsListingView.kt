/*
 * Bundles bank account views for a listing, with an optional info message and xId.
 */
package com.zalvilix.purplle.domain.models.bank_details

data class BankDetailsListingView(
    val infoMessage: String? = null,
    val bankDetailsList: List<BankDetailsView> = emptyList(),
    val xId: String? = null
)
