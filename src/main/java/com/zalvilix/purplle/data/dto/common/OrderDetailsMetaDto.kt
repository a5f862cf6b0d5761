/*
 * Gson model of order metadata in which every amount arrives as a nullable String, so callers must
 * parse totals, costs and discounts themselves.
 */
package com.zalvilix.purplle.data.dto.common

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor, and any
 * key absent from the JSON stays null.
 */
data class OrderDetailsMetaDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("order_total") val orderTotal: String? = null,
    @SerializedName("payment_mode") val paymentMode: String? = null,
    @SerializedName("shipping_cost") val shippingCost: String? = null,
    @SerializedName("cod_cost") val codCost: String? = null,
    @SerializedName("coupoun_code") val couponCode: String? = null,
    @SerializedName("coupon_discount") val couponDiscount: String? = null,
    @SerializedName("coupon_tax") val couponTax: String? = null
) {
    override fun toString(): String {
        return "OrderDetailsMetaDto(id=$id, orderTotal=$orderTotal, paymentMode=$paymentMode, shippingCost=$shippingCost, codCost=$codCost, couponCode=$couponCode, couponDiscount=$couponDiscount, couponTax=$couponTax)"
    }
}
