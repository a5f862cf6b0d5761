package com.zalvilix.purplle.data.dto.common

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each side may be null; callers must supply their own default.
 */
data class MarginDto(
    @field:b_2("bottom")
    val bottom: Int?,
    @field:b_2("left")
    val left: Int?,
    @field:b_2("right")
    val right: Int?,
    @field:b_2("top")
    val top: Int?
)
