package com.zalvilix.purplle.data.dto.common

import com.google.gson.annotations.SerializedName as b_2

/**
 * The whole sclid/uclid pair may be null, not just its two fields.
 */
data class ThirdPartyRecommendation(
    @b_2("online_sales") val onlineSales: OnlineSales?
)
