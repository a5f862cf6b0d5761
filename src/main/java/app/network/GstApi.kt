/*
 * Form-encoded POST to neo/cart/gst/verify that carries gstIn as the gst_in field and decodes
 * GstValidationResponseDto.
 */
package app.network

import com.zalvilix.purplle.data.dto.gst.GstValidationResponseDto
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface GstApi {
    @FormUrlEncoded
    @POST("neo/cart/gst/verify")
    suspend fun verifyGst(
        @Field("gst_in") gstIn: String
    ): GstValidationResponseDto
}
