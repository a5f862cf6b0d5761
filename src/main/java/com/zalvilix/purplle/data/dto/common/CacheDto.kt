package com.zalvilix.purplle.data.dto.common

import com.google.gson.JsonElement as i_2
import com.google.gson.annotations.SerializedName as b_2

/**
 * The header-style key "Cache-Control" holds a hyphen, so the property name maps to it only
 * through b_2.
 */
data class CacheDto(
    @b_2("Cache-Control")
    val cacheControl: i_2?
)
