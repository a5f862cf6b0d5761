/*
 * Wraps an optional online_sales JSON object for Gson; a missing key leaves it null.
 */
package com.zalvilix.purplle.model.advertisement

import com.google.gson.annotations.SerializedName

data class ThirdPartyRecommendation(@field:SerializedName("online_sales")
                                    val onlineSales: OnlineSales? = null)
