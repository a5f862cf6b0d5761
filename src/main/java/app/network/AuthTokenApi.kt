/*
 * Retrofit POST with no body to neo/auth/update/v1, decoded as TokenResponseDto.
 */
package app.network

import com.zalvilix.purplle.data.dto.TokenResponseDto
import retrofit2.http.POST

interface AuthTokenApi {
    @POST("neo/auth/update/v1")
    suspend fun updateAuthToken(): TokenResponseDto
}
