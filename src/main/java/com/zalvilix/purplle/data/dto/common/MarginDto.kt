/*
 * Holds a margin parsed by Gson with four nullable sides; a side absent from the JSON stays null
 * rather than zero.
 */
package com.zalvilix.purplle.data.dto.common

import com.google.gson.annotations.SerializedName

data class MarginDto(
    @field:SerializedName("bottom")
    val bottom: Int?,
    @field:SerializedName("left")
    val left: Int?,
    @field:SerializedName("right")
    val right: Int?,
    @field:SerializedName("top")
    val top: Int?
)
