/*
 * Carries a cart item's product_id from JSON and converts it unchanged to the domain AddCartItem.
 */
package com.zalvilix.purplle.data.dto.atc

import com.google.gson.annotations.SerializedName
import com.zalvilix.purplle.domain.models.atc.AddCartItem

data class AddCartItemDto(
    @SerializedName("product_id") val productId: String?
) {
    fun toAddCartItem():AddCartItem{
        return AddCartItem(productId = productId)
    }
}
