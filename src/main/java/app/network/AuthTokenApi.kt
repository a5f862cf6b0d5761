package app.network

import com.zalvilix.purplle.data.dto.TokenResponseDto
import zr.o_2

interface AuthTokenApi {
    /**
     * Declares no parameters; only the path and the TokenResponseDto result are fixed here.
     */
    @o_2("neo/auth/update/v1")
    suspend fun updateAuthToken(): TokenResponseDto
}
