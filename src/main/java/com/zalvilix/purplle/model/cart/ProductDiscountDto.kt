package com.zalvilix.purplle.model.cart

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both values are nullable, and either may be absent independently.
 */
data class ProductDiscountDto(
    @field:b_2("product_discount_value") var productDiscountValue: Int?,
    @field:b_2("product_discount_percentage") var productDiscountPercentage: Int?,
)
