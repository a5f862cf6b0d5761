/*
 * Links an order item id to an sr id and its reference number, all nullable.
 */
package com.zalvilix.purplle.domain.models.return_order

data class SrDetails(
    val orderItemId: Long? = null,
    val srId: Long? = null,
    val srReferenceNumber: String? = null
)
