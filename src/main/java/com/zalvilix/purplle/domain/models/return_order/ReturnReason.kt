/*
 * A return reason whose sub-reasons default to an empty list, though null is allowed.
 */
package com.zalvilix.purplle.domain.models.return_order

data class ReturnReason(
    val id: Long? = null,
    val reasonTitle:String? = null,
    val description: String? = null,
    val subReasons: List<ReturnSubReason> ? = emptyList()
)
