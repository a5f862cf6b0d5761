/*
 * Groups four nullable strings (text, deep link, web URL and xId), none with a default.
 */
package com.zalvilix.purplle.domain.models.search

data class DeepLinkByText(
    val text: String?,
    val deepLink: String?,
    val webUrl: String?,
    val xId: String?
)
