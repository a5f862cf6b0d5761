/*
 * Retrofit GET to api/bot/deeplinkbytxt that sends text and source as query parameters and yields
 * DeepLinkByTextDto.
 */
package app.network

import com.zalvilix.purplle.data.dto.search.DeepLinkByTextDto
import retrofit2.http.GET
import retrofit2.http.Query

interface DeepLinkApi {
    @GET("api/bot/deeplinkbytxt")
    suspend fun getDeepLinkByText(
        @Query("text") text: String,
        @Query("source") source: String,
    ): DeepLinkByTextDto
}
