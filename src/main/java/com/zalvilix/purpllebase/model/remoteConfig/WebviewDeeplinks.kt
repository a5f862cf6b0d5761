package com.zalvilix.purpllebase.model.remoteConfig

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each link defaults to null, so readers must handle any absent entry.
 */
data class WebviewDeeplinks (

        @b_2("delete_account") val deleteAccount: String?=null,
        @b_2("order_page") val orderPage: String?=null,
        @b_2("purplle_credit") val purplleCredit: String?=null,
        @b_2("write_a_review") val writeAReview: String?=null,
        @b_2("elite_mem_page") val eliteMemPage: String?=null

)
