package com.zalvilix.purplle.data.dto.common

import com.google.gson.annotations.SerializedName as b_2

/**
 * Money amounts are kept as strings, so callers must parse them before arithmetic; every field
 * defaults to null, so an empty instance is valid.
 */
data class OrderDetailsMetaDto(
    @b_2("id") val id: String? = null,
    @b_2("order_total") val orderTotal: String? = null,
    @b_2("payment_mode") val paymentMode: String? = null,
    @b_2("shipping_cost") val shippingCost: String? = null,
    @b_2("cod_cost") val codCost: String? = null,
    @b_2("coupoun_code") val couponCode: String? = null,
    @b_2("coupon_discount") val couponDiscount: String? = null,
    @b_2("coupon_tax") val couponTax: String? = null
) {
    override fun toString(): String {
        return "OrderDetailsMetaDto(id=$id, orderTotal=$orderTotal, paymentMode=$paymentMode, shippingCost=$shippingCost, codCost=$codCost, couponCode=$couponCode, couponDiscount=$couponDiscount, couponTax=$couponTax)"
    }
}
