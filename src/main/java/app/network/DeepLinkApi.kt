package app.network

import com.zalvilix.purplle.data.dto.search.DeepLinkByTextDto
import zr.f_2
import zr.t_2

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
