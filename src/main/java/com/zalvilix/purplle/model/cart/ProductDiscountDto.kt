/*
 * Gson maps the product discount value and percentage keys onto nullable Ints, which stay null
 * when a key is absent.
 */
package com.zalvilix.purplle.model.cart

import com.google.gson.annotations.SerializedName

data class ProductDiscountDto(
    @field:SerializedName("product_discount_value") var productDiscountValue: Int?,
    @field:SerializedName("product_discount_percentage") var productDiscountPercentage: Int?,
)
