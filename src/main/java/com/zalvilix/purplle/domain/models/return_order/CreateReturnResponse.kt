/*
 * Pairs an optional SrDetails list with an optional ReturnSummary; both default to null.
 */
package com.zalvilix.purplle.domain.models.return_order

data class CreateReturnResponse(
    val srDetails: List<SrDetails>? = null,
    val returnSummary: ReturnSummary? = null
)
