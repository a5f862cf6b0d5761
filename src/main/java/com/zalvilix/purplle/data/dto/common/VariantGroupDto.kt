package com.zalvilix.purplle.data.dto.common

import com.google.gson.annotations.SerializedName as b_2

/**
 * Either bound may be null independently, so callers must check both before using them.
 */
data class VariantGroupDto(
    @b_2("ends") val ends: Int?,
    @b_2("start") val start: Int?
)
