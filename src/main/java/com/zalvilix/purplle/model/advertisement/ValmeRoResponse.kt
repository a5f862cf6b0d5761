/*
 * Top-level Gson model of an ad reply: the data payload renamed to adResponse, plus status and
 * x_id strings, each null when absent.
 */
package com.zalvilix.purplle.model.advertisement

import com.google.gson.annotations.SerializedName

data class ValmeRoResponse(
        @field:SerializedName("data")
        val adResponse: AdResponse? = null,

        @field:SerializedName("status")
        val status: String? = null,

        @field:SerializedName("x_id")
        val xId: String? = null)
