/*
 * Carries a return confirmation's message and srId, both null by default.
 */
package com.zalvilix.purplle.domain.models.return_order

data class ConfirmReturnResponse(
    val message: String? = null,
    val srId: Long? = null
)
