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
import okhttp3.MultipartBody as z_2
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Multipart as l
import retrofit2.http.POST as o_2
import retrofit2.http.Part as q

/**
 * Every call except uploadUserImage returns its data wrapped in BaseResponseDto; uploadUserImage
 * also sits under api/common rather than the srms returns path. All results are declared nullable,
 * so callers must handle a null.
 */
interface ReturnsApi {

    /**
     * Order, return request, order item and image ids are sent under X- named parameters, never in
     * the path; reasons-configuration itself takes no arguments.
     */
    @f_2("srms/api/v1/returns/reasons-configuration")
    suspend fun getReturnReasons(): BaseResponseDto<ReasonConfigResponseDto>?

    @f_2("srms/api/v1/returns/eligibility-check")
    suspend fun checkReturnEligibility(
        @i_2("X-Order-ID") orderId: String,
    ): BaseResponseDto<EligibilityCheckResponseDto>?


    @o_2("srms/api/v1/returns/return-summary")
    suspend fun getReturnSummary(
        @a_2 returnSummaryRequest: ReturnSummaryRequestDto,
    ): BaseResponseDto<ReturnSummaryResponseDto>?


    @o_2("srms/api/v1/returns/create")
    suspend fun createReturn(
        @a_2 createReturnRequest: CreateReturnRequestDto,
    ): BaseResponseDto<CreateReturnResponseDto>?

    @f_2("srms/api/v1/returns/journey")
    suspend fun getReturnJourney(
        @i_2("X-Sr-Id") srId: String,
    ): BaseResponseDto<ReturnJourneyResponseDto>?

    @f_2("srms/api/v1/returns/item-details")
    suspend fun getReturnItemDetails(
        @i_2("X-Sr-Id") srId: String,
        @i_2("X-Orderitem-Id") orderItemId: String,
    ): BaseResponseDto<ReUploadItemDetailDto>?

    @o_2("srms/api/v1/returns/confirm/reupload")
    suspend fun reuploadReturnItems(
        @i_2("X-Sr-Id") srId: String,
    ): BaseResponseDto<ConfirmReturnResponseDto>?

    @o_2("srms/api/v1/returns/image-delete")
    suspend fun deleteReturnImage(
        @i_2("X-Image-Id") imageId: String,
    ): BaseResponseDto<Any>?


    @l
    @o_2("api/common/users/uploadimage")
    suspend fun uploadUserImage(
        @q image: z_2.Part,
    ): UploadImageResponseDto?

    @o_2("srms/api/v1/returns/image-validations")
    suspend fun validateReturnImages(
        @a_2 imageValidationRequestDto: ImageValidationRequestDto,
    ): BaseResponseDto<ImageValidationResponseDto>?

    @o_2("srms/api/v1/returns/confirm")
    suspend fun confirmReturn(
        @a_2 confirmReturnRequest: ConfirmReturnRequestDto,
    ): BaseResponseDto<ConfirmReturnResponseDto>?
}
