package com.zalvilix.purplle.model.choiceoffreebies

import com.google.gson.annotations.SerializedName as b_2

/**
 * productIds is a MutableList, so ids can be added after construction.
 */
data class OffersRequest(
    @b_2("offer_id")
    val offerId: Int,
    @b_2("coupon_code")
    val couponCode: String,
    @b_2("quantity")
    val quantity: Int,
    @b_2("product_ids")
    val productIds: MutableList<String>
)
