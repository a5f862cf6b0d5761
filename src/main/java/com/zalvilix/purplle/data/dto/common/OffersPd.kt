/*
 * Gson model holding an offer's nullable count and title from JSON.
 */
package com.zalvilix.purplle.data.dto.common

import com.google.gson.annotations.SerializedName

data class OffersPd (
    @SerializedName("count") val count : Int?,
    @SerializedName("title") val title : String?
)
