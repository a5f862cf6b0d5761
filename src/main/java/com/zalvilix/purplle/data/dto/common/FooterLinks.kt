/*
 * A named footer link with its URL and a nullable list of Value entries.
 */
package com.zalvilix.purplle.data.dto.common

import com.google.gson.annotations.SerializedName

data class FooterLinks(
    @SerializedName("name")
    val name: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("values")
    val values: List<Value>?
)
