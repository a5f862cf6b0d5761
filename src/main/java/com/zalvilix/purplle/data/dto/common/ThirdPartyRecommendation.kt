/*
 * Gson wrapper whose online_sales object becomes OnlineSales, or null when absent.
 */
package com.zalvilix.purplle.data.dto.common

import com.google.gson.annotations.SerializedName

data class ThirdPartyRecommendation(
    @SerializedName("online_sales") val onlineSales: OnlineSales?
)
