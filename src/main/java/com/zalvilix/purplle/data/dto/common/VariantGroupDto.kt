/*
 * Gson model for a variant group's nullable start and ends integers.
 */
package com.zalvilix.purplle.data.dto.common

import com.google.gson.annotations.SerializedName

data class VariantGroupDto(
    @SerializedName("ends") val ends: Int?,
    @SerializedName("start") val start: Int?
)
