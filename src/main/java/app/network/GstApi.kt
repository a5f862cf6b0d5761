package app.network

import com.zalvilix.purplle.data.dto.gst.GstValidationResponseDto
import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.POST as o_2

interface GstApi {
    /**
     * The GSTIN is sent under the gst_in field name.
     */
    @e_2
    @o_2("neo/cart/gst/verify")
    suspend fun verifyGst(
        @c_2("gst_in") gstIn: String
    ): GstValidationResponseDto
}
