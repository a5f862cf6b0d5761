/*
 * Pairs display text with a highlights string, and either may be null when absent from JSON.
 */
package com.zalvilix.purplle.compose.views.routineWidget.dto

import com.google.gson.annotations.SerializedName

data class TitleDto(
    @SerializedName("highlights") val highlights: String? = null,
    @SerializedName("text") val text: String? = null
)
