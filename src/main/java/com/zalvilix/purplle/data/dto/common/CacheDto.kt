package com.zalvilix.purplle.data.dto.common

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The header-style key "Cache-Control" holds a hyphen, so the property name maps to it only
 * through SerializedName.
 */
data class CacheDto(
    @SerializedName("Cache-Control")
    val cacheControl: JsonElement?
)
