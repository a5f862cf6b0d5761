/*
 * A nullable unit string paired with a nullable numeric value.
 */
package com.zalvilix.purplle.model.advertisement

import com.google.gson.annotations.SerializedName

data class Grammage(
    @SerializedName("unit") val unit: String?=null,
    @SerializedName("value") val value: Number?=null
)
