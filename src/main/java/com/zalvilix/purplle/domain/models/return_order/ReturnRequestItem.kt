/*
 * Holds one returned item's fields, all nullable, and copies them into the transfer object.
 */
package com.zalvilix.purplle.domain.models.return_order

import com.zalvilix.purplle.data.dto.return_order.ReturnRequestItemDto

data class ReturnRequestItem(
    val orderItemId: String? = null,
    val productId: String? = null,
    val quantity: Int? = null,
    val reasonId: Int? = null,
    val subReasonId: Int? = null,
    val description: String? = null
) {
    fun toReturnRequestItemDto(): ReturnRequestItemDto {
        // Passed by position, so this order must match the DTO constructor's parameters.
        return ReturnRequestItemDto(orderItemId, productId, quantity, reasonId, subReasonId, description)
    }
}
