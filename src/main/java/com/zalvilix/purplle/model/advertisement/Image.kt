/*
 * Gson model of one image entry: alt text, a number, several image path variants and a type. All
 * fields are nullable and stay null when their key is absent.
 */
package com.zalvilix.purplle.model.advertisement

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("image_alt") val imageAlt: String?=null,
    @SerializedName("num") val num: Int?=null,
    @SerializedName("primaryImage") val primaryImage: String?=null,
    @SerializedName("rawImagePath") val rawImagePath: String?=null,
    @SerializedName("smallImage") val smallImage: String?=null,
    @SerializedName("thumbImage") val thumbImage: String?=null,
    @SerializedName("type") val type: String?=null
)
