/*
 * Bundles a return request's ids, status, journey steps and actions; every field defaults to null.
 */
package com.zalvilix.purplle.domain.models.return_order

data class ReturnJourneyResponse(
    val srId: Long? = null,
    val orderId: Long? = null,
    val status: String? = null,
    val submittedOn: String? = null,
    val journey: List<ReturnJourneyStep>? = null,
    val actions: ReturnJourneyButtonActions? = null
)
