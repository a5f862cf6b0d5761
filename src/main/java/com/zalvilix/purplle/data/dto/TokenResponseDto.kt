/*
 * Gson fills the token from the JSON "token" field and toTokenResponse passes it, possibly null,
 * to TokenResponse.
 */
package com.zalvilix.purplle.data.dto

import com.google.gson.annotations.SerializedName
import com.zalvilix.purplle.domain.models.TokenResponse

data class TokenResponseDto(
    @SerializedName("token")
    val token: String? = null
) {
    fun toTokenResponse(): TokenResponse {
        return TokenResponse(
            token
        )
    }
}
