/*
 * Carries a single optional token string that defaults to null.
 */
package com.zalvilix.purplle.domain.models

data class TokenResponse(
    val token: String? = null
)
