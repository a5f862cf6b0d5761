package com.zalvilix.purplle.model.common

import com.google.gson.annotations.SerializedName as b_2

/**
 * isFirstTextWidget has no key annotation, defaults to false, and is a var.
 */
data class TextWidgetDto(
    @b_2("category_name")
    val categoryName: String?,
    @b_2("highlight_text")
    val highlightText: List<String>?,
    @b_2("text")
    val text: String?,
    @b_2("title")
    val title: String?,
    @b_2("is_oos_bucket")
    val isOosBucket: Boolean?,
    @b_2("is_empty_bucket")
    val isEmptyBucket: Boolean?,
    var isFirstTextWidget: Boolean = false,
)
