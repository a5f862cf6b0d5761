/*
 * Parses a search deep-link entry from JSON and turns it into the domain DeepLinkByText through
 * toDeepLinkText.
 */
package com.zalvilix.purplle.data.dto.search

import com.zalvilix.purplle.domain.models.search.DeepLinkByText
import com.google.gson.annotations.SerializedName

data class DeepLinkByTextDto(
    @SerializedName("text") val text: String?,
    @SerializedName("deeplink") val deepLink: String?,
    @SerializedName("weburl") val webUrl: String?,
    @SerializedName("x_id") val xId: String?
){
    /**
     * Copies all four fields unchanged and passes nulls through, so DeepLinkByText must accept
     * nullable values.
     */
    fun toDeepLinkText() : DeepLinkByText {
        return DeepLinkByText(text = text, deepLink = deepLink, webUrl = webUrl, xId = xId)
    }
}
