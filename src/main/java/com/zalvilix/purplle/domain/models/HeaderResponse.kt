/*
 * Carries header navigation entries, which may be null, and an optional selected theme.
 */
package com.zalvilix.purplle.domain.models

data class HeaderResponse(
    val navigation: List<Navigation>?,
    val selectedTheme: String? = null,
)
