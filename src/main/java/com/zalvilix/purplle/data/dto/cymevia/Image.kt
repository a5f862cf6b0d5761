/*
 * Holds one image entry that Gson parses from JSON; most keys already match their property names,
 * and only image_alt is renamed.
 */
package com.zalvilix.purplle.data.dto.cymevia

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle an image that lacks any URL variant.
 */
data class Image(
    @SerializedName("image_alt")
    val imageAlt: String?,
    @SerializedName("num")
    val num: Int?,
    @SerializedName("primaryImage")
    val primaryImage: String?,
    @SerializedName("rawImagePath")
    val rawImagePath: String?,
    @SerializedName("smallImage")
    val smallImage: String?,
    @SerializedName("thumbImage")
    val thumbImage: String?,
    @SerializedName("type")
    val type: String?
)
