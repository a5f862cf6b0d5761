package app.network

import com.zalvilix.purplle.data.dto.common.FHResponseDto
import com.zalvilix.purplle.data.dto.common.ViewDto
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2
import retrofit2.http.QueryMap as u_2
import retrofit2.http.Url as y_2

interface BriviDexApi {

    /**
     * This path starts with a slash, unlike most paths here; module and the other named values may
     * be null.
     */
    @f_2("/neo/merch/fh/listing")
    suspend fun getBriviDex(
        @t_2("module") module: String?,
        @t_2("mode_device") modeDevice: String?,
        @t_2("build_number") buildNumber: String?,
        @t_2("module_value") moduleValue: String?,
        @u_2 commonParam: HashMap<String, String?>,
    ): FHResponseDto

    /** Fetch a view by full URL. */
    @f_2
    suspend fun getViewByUrl(
        @y_2 url: String,
        @u_2 additionalParams: HashMap<String, String?>,
    ): ViewDto
}
