package app.network

import com.zalvilix.purplle.data.dto.search.DeepLinkByTextDto
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

interface DeepLinkApi {
    /**
     * Both text and source are required non-null Strings.
     */
    @f_2("api/bot/deeplinkbytxt")
    suspend fun getDeepLinkByText(
        @t_2("text") text: String,
        @t_2("source") source: String,
    ): DeepLinkByTextDto
}
