/*
 * Models the add-to-cart response as Gson parses it and converts it to the domain AddItemResponse.
 * The nested widget DTOs are converted by their own mappers during that step.
 */
package com.zalvilix.purplle.data.dto.atc

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement
import com.zalvilix.purplle.domain.models.atc.AddItemResponse

data class AddItemResponseDto(
    @SerializedName("cart_id") val cartId: Long?,
    @SerializedName("cart_total") val cartTotal: Int?,
    @SerializedName("count") val count: Int?,
    @SerializedName("is_product_added") val isProductAdded: Int?,
    @SerializedName("items") val addCartItemDtos: JsonElement?,
    @SerializedName("min_order_quantity_widget") val minOrderQuantityWidgetDto: MinOrderQuantityWidgetDto?,
    @SerializedName("product_widget") val productWidgetDto: ProductWidgetDto?,
    @SerializedName("product_widget_array") val productWidgetArrayDto: List<ProductWidgetDto>?,
    @SerializedName("status") val status: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("x_id") val xId: String?
){
    /**
     * Each nested widget is converted only when present, so a missing widget or widget array
     * yields null rather than an empty value.
     */
    fun toAddItemResponse(): AddItemResponse {
        // Arguments are positional, so their order must match the AddItemResponse constructor.
        // Null list entries are dropped.
        return AddItemResponse(
            cartId, cartTotal, count, isProductAdded, minOrderQuantityWidgetDto?.toMinOrderQuantity(),
            productWidgetDto?.toProductWidget(), productWidgetArrayDto?.mapNotNull { it?.toProductWidget() }, status, type, xId
        )
    }
}
