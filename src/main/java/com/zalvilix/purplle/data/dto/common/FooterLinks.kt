package com.zalvilix.purplle.data.dto.common

import com.google.gson.annotations.SerializedName as b_2

/**
 * The name, url and values lists may each be null, so callers must check before use.
 */
data class FooterLinks(
    @b_2("name")
    val name: String?,
    @b_2("url")
    val url: String?,
    @b_2("values")
    val values: List<Value>?
)
