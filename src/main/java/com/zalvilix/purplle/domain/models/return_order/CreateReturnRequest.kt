/*
 * Holds a return request's order id and items, and maps itself to a CreateReturnRequestDto by
 * converting each item with toReturnRequestItemDto.
 */
package com.zalvilix.purplle.domain.models.return_order

import com.zalvilix.purplle.data.dto.return_order.CreateReturnRequestDto

data class CreateReturnRequest(
    val orderId: String? = null,
    val items: List<ReturnRequestItem>? = null
) {
    fun toCreateReturnRequestDto(): CreateReturnRequestDto {
        // Because of the safe call, null items stay null in the DTO rather than becoming an empty
        // list.
        return CreateReturnRequestDto(
            orderId,
            items?.map { it.toReturnRequestItemDto() }
        )
    }
}
