/*
 * Gson model for a text widget with optional title, text, highlight strings and bucket flags;
 * isFirstTextWidget has no serialized name and defaults to false.
 */
package com.zalvilix.purplle.model.common

import com.google.gson.annotations.SerializedName

data class TextWidgetDto(
    @SerializedName("category_name")
    val categoryName: String?,
    @SerializedName("highlight_text")
    val highlightText: List<String>?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("is_oos_bucket")
    val isOosBucket: Boolean?,
    @SerializedName("is_empty_bucket")
    val isEmptyBucket: Boolean?,
    var isFirstTextWidget: Boolean = false,
)
