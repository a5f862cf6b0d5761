/*
 * Wraps the list of SrDetails; a default instance holds null, not an empty list.
 */
package com.zalvilix.purplle.domain.models.return_order

data class ReturnSummary(
    val srDetails: List<SrDetails>? = null
)
