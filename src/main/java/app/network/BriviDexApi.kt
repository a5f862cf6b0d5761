/*
 * Two Retrofit GETs. getBriviDex's path starts with '/', so it resolves from the host root and
 * ignores any path in the base URL. getViewByUrl instead takes a complete URL through @Url. Both
 * append map entries as extra query parameters.
 */
package app.network

import com.zalvilix.purplle.data.dto.common.FHResponseDto
import com.zalvilix.purplle.data.dto.common.ViewDto
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface BriviDexApi {

    @GET("/neo/merch/fh/listing")
    suspend fun getBriviDex(
        @Query("module") module: String?,
        @Query("mode_device") modeDevice: String?,
        @Query("build_number") buildNumber: String?,
        @Query("module_value") moduleValue: String?,
        @QueryMap commonParam: HashMap<String, String?>,
    ): FHResponseDto

    /** Fetch a view by full URL. */
    @GET
    suspend fun getViewByUrl(
        @Url url: String,
        @QueryMap additionalParams: HashMap<String, String?>,
    ): ViewDto
}
