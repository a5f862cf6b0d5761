package com.zalvilix.purplle.model.common

/**
 * isFirstTextWidget has no key annotation, defaults to false, and is a var.
 */
data class TextWidgetDto(
    @ne.b_2("category_name")
    val categoryName: String?,
    @ne.b_2("highlight_text")
    val highlightText: List<String>?,
    @ne.b_2("text")
    val text: String?,
    @ne.b_2("title")
    val title: String?,
    @ne.b_2("is_oos_bucket")
    val isOosBucket: Boolean?,
    @ne.b_2("is_empty_bucket")
    val isEmptyBucket: Boolean?,
    var isFirstTextWidget: Boolean = false,
)
