/*
 * Retrofit suspend calls for order returns, almost all under srms/api/v1/returns. They cover
 * reason setup, eligibility, summary, creation, confirmation, the journey, item details, re-upload
 * and image checks and deletion. Identifiers travel in custom headers (X-Order-ID, X-Sr-Id,
 * X-Orderitem-Id, X-Image-Id) rather than in the path or query, while request data goes as @Body
 * objects. uploadUserImage is the one exception: a multipart POST to api/common/users/uploadimage
 * returning a bare UploadImageResponseDto.
 */
package app.network

import com.zalvilix.purplle.data.dto.base.BaseResponseDto
import com.zalvilix.purplle.data.dto.return_order.ConfirmReturnRequestDto
import com.zalvilix.purplle.data.dto.return_order.ConfirmReturnResponseDto
import com.zalvilix.purplle.data.dto.return_order.CreateReturnRequestDto
import com.zalvilix.purplle.data.dto.return_order.CreateReturnResponseDto
import com.zalvilix.purplle.data.dto.return_order.EligibilityCheckResponseDto
import com.zalvilix.purplle.data.dto.return_order.ImageValidationRequestDto
import com.zalvilix.purplle.data.dto.return_order.ImageValidationResponseDto
import com.zalvilix.purplle.data.dto.return_order.ReUploadItemDetailDto
import com.zalvilix.purplle.data.dto.return_order.ReasonConfigResponseDto
import com.zalvilix.purplle.data.dto.return_order.ReturnJourneyResponseDto
import com.zalvilix.purplle.data.dto.return_order.ReturnSummaryRequestDto
import com.zalvilix.purplle.data.dto.return_order.ReturnSummaryResponseDto
import com.zalvilix.purplle.data.dto.return_order.UploadImageResponseDto
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Every return type is nullable. With suspend functions, Retrofit then hands back null for an
 * empty success body instead of throwing. Apart from the image upload, each payload is wrapped in
 * BaseResponseDto<T>, and deleteReturnImage types its payload as Any.
 */
interface ReturnsApi {

    /**
     * Takes no identifiers. The eligibility check needs the order id in X-Order-ID, and the
     * journey, item-details and re-upload calls need X-Sr-Id, which item details pair with
     * X-Orderitem-Id.
     */
    @GET("srms/api/v1/returns/reasons-configuration")
    suspend fun getReturnReasons(): BaseResponseDto<ReasonConfigResponseDto>?

    @GET("srms/api/v1/returns/eligibility-check")
    suspend fun checkReturnEligibility(
        @Header("X-Order-ID") orderId: String,
    ): BaseResponseDto<EligibilityCheckResponseDto>?


    @POST("srms/api/v1/returns/return-summary")
    suspend fun getReturnSummary(
        @Body returnSummaryRequest: ReturnSummaryRequestDto,
    ): BaseResponseDto<ReturnSummaryResponseDto>?


    @POST("srms/api/v1/returns/create")
    suspend fun createReturn(
        @Body createReturnRequest: CreateReturnRequestDto,
    ): BaseResponseDto<CreateReturnResponseDto>?

    @GET("srms/api/v1/returns/journey")
    suspend fun getReturnJourney(
        @Header("X-Sr-Id") srId: String,
    ): BaseResponseDto<ReturnJourneyResponseDto>?

    @GET("srms/api/v1/returns/item-details")
    suspend fun getReturnItemDetails(
        @Header("X-Sr-Id") srId: String,
        @Header("X-Orderitem-Id") orderItemId: String,
    ): BaseResponseDto<ReUploadItemDetailDto>?

    @POST("srms/api/v1/returns/confirm/reupload")
    suspend fun reuploadReturnItems(
        @Header("X-Sr-Id") srId: String,
    ): BaseResponseDto<ConfirmReturnResponseDto>?

    @POST("srms/api/v1/returns/image-delete")
    suspend fun deleteReturnImage(
        @Header("X-Image-Id") imageId: String,
    ): BaseResponseDto<Any>?


    @Multipart
    @POST("api/common/users/uploadimage")
    suspend fun uploadUserImage(
        @Part image: MultipartBody.Part,
    ): UploadImageResponseDto?

    @POST("srms/api/v1/returns/image-validations")
    suspend fun validateReturnImages(
        @Body imageValidationRequestDto: ImageValidationRequestDto,
    ): BaseResponseDto<ImageValidationResponseDto>?

    @POST("srms/api/v1/returns/confirm")
    suspend fun confirmReturn(
        @Body confirmReturnRequest: ConfirmReturnRequestDto,
    ): BaseResponseDto<ConfirmReturnResponseDto>?
}
