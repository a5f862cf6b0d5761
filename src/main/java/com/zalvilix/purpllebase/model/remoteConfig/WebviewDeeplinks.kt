/*
 * Gson maps five remote JSON keys to nullable deeplink strings, and any key that is absent leaves
 * its field null.
 */
package com.zalvilix.purpllebase.model.remoteConfig

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor.
 */
data class WebviewDeeplinks (

        @SerializedName("delete_account") val deleteAccount: String?=null,
        @SerializedName("order_page") val orderPage: String?=null,
        @SerializedName("purplle_credit") val purplleCredit: String?=null,
        @SerializedName("write_a_review") val writeAReview: String?=null,
        @SerializedName("elite_mem_page") val eliteMemPage: String?=null

)
