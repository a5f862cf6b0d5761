/*
 * Gson model holding one nullable deeplink read from the JSON "deeplink" key.
 */
package com.zalvilix.purplle.model.ItemDetail

import com.google.gson.annotations.SerializedName

data class MetaResponse(
    @SerializedName("deeplink")
    val deeplink: String?
)
