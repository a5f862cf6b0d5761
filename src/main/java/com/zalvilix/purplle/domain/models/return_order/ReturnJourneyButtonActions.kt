/*
 * Holds the optional URL for checking return status, null unless supplied.
 */
package com.zalvilix.purplle.domain.models.return_order

data class ReturnJourneyButtonActions(
    val checkStatusUrl: String? = null
)
