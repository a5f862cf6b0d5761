/*
 * One return-journey stage with optional date, info and estimated range; all default to null.
 */
package com.zalvilix.purplle.domain.models.return_order

data class ReturnJourneyStep(
    val step: String? = null,
    val status: String? = null,
    val date: String? = null,
    val info: String? = null,
    val estimatedRange: EstimatedRange? = null
)
