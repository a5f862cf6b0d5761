package com.zalvilix.purplle.compose.views.routineWidget.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both parts may be null, so a title with neither still builds.
 */
data class TitleDto(
    @b_2("highlights") val highlights: String? = null,
    @b_2("text") val text: String? = null
)
