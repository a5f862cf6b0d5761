/*
 * Carries an order's summary with every field nullable and defaulting to null; money amounts stay
 * as strings, first-time status is an Int, and each item is an untyped key-value map.
 */
package com.zalvilix.purplle.domain.models.meta

data class OrderDetailsData(val id: String? = null,
                            val orderTotal: String? = null,
                            val paymentMode: String? = null,
                            val shippingCost: String? = null,
                            val codCost: String? = null,
                            val couponCode: String? = null,
                            val couponDiscount: String? = null,
                            val couponTax: String? = null,
                            val isFirstTimeUser: Int? = null,
                            val orderItemsMap: List<Map<String, Any>>? = null)
