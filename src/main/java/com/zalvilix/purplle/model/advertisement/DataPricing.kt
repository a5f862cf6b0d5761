/*
 * Gson model of price figures. The Number fields accept integral or fractional JSON values, and
 * any missing key stays null.
 */
package com.zalvilix.purplle.model.advertisement

import com.google.gson.annotations.SerializedName

data class DataPricing(
    @SerializedName("discount") val discount: Number?=null,
    @SerializedName("discount_price") val discountPrice: Number?=null,
    @SerializedName("offer_price") val offerPrice: Number?=null,
    @SerializedName("our_price") val ourPrice: Number?=null,
    @SerializedName("price") val price: Number?=null,
    @SerializedName("total_discount") val totalDiscount: Number?=null
)
