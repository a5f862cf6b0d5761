/*
 * Gson request body naming an offer, its coupon code, a quantity and the chosen product ids under
 * snake_case keys.
 */
package com.zalvilix.purplle.model.choiceoffreebies

import com.google.gson.annotations.SerializedName

data class OffersRequest(
    @SerializedName("offer_id")
    val offerId: Int,
    @SerializedName("coupon_code")
    val couponCode: String,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("product_ids")
    val productIds: MutableList<String>
)
