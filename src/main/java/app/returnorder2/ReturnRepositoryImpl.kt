/*
 * Serves the return and refund calls of ReturnRepository while holding a ReturnsApi. Most methods
 * return a flow class as they get it, built with this repository either through its constructor or
 * by invoking an instance. validateImage instead encrypts the request's srId, calls the API and
 * maps success or failure into Resource values.
 */
package app.returnorder2

import app.common.AesEncryptor
import app.network.ReturnsApi
import app.pager.exceptionToNetworkError
import app.pager.httpExceptionToNetworkError
import app.returns3.ReturnRepository
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.bank_details.BankDetails
import com.zalvilix.purplle.domain.models.return_order.ImageValidationRequest
import com.zalvilix.purplle.domain.models.return_order.ImageValidationResponse
import com.zalvilix.purplle.domain.models.return_order.ReturnRequestItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.File
import java.io.IOException

/**
 * Implements ReturnRepository by handing each call to a flow object built with its arguments and
 * this repository. Only validateImage runs its request inline.
 */
class ReturnRepositoryImpl(
    val api: ReturnsApi
) : ReturnRepository {

    /**
     * GetByIdFlow gets only the repository in its constructor and is then invoked with the order
     * id, unlike the constructor-argument style of uploadReturnImage.
     */
    override fun fetchOrderItem(orderId: Long) =
        GetByIdFlow(this)(orderId)

    override fun uploadReturnImage(imageFile: File) =
        UploadImageFlow(imageFile, this)

    override fun createReturnRequest(orderId: String, requestData: ReturnRequestItem) =
        CreateReturnFlow(this)(orderId, requestData)

    override fun cancelReturnRequest(returnId: String, reason: String) =
        ReUploadItemDetailFlow(returnId, reason, this)

    /**
     * itemIds is untyped, so filterIsInstance keeps only Long elements. For example, [3L, "4", 5L]
     * passes on [3L, 5L] and drops the string.
     */
    override fun updateReturnItems(orderId: String, itemIds: List<*>) =
        ReturnSummaryFlow(orderId, itemIds.filterIsInstance<Long>(), this)

    override fun fetchReturnReasons() =
        FetchReasonConfigFlow(this)()

    override fun fetchReturnStatus(orderId: String) =
        ConfirmReturnByIdFlow(orderId, this)

    override fun fetchReturnDetails(orderId: Long) =
        ReturnJourneyFlow(orderId, this)

    /**
     * The flow is cold, so nothing runs until it is collected. It emits Loading first, then either
     * Success or Error.
     */
    override fun validateImage(images: ImageValidationRequest): Flow<Resource<ImageValidationResponse?>> = flow {
        try {
            emit(Resource.Loading())
            // A null srId becomes an empty string before encryption instead of being skipped.
            val encryptedSrId = AesEncryptor.encrypt(images.srId.orEmpty())
            // copy keeps every other request field and replaces only srId with its encrypted form.
            val requestDto = images.copy(srId = encryptedSrId).toImageValidationRequestDto()
            // If the response or its data is null, Success carries null rather than an Error.
            val dto = api.validateReturnImages(requestDto)?.toResponse()?.data
            emit(Resource.Success(dto?.toImageValidationResponse()))
        } catch (e: HttpException) {
            val networkError = httpExceptionToNetworkError(e)
            // The HTTP mapper's result is handled as nullable, so this error's message may be
            // null.
            emit(Resource.Error(networkError, networkError?.message))
        } catch (e: IOException) {
            val networkError = exceptionToNetworkError(e)
            emit(Resource.Error(networkError, networkError.message))
        }
    }

    override fun submitRefundDetails(
        returnId: String,
        itemIds: List<String>,
        bankDetailId: String,
        refundOption: String,
        bankDetails: BankDetails?
    ) =
        ConfirmReturnRequestFlow(returnId, itemIds.mapNotNull { it.toLongOrNull() }, bankDetailId, refundOption, bankDetails, this)

    override fun fetchRefundStatus(returnId: String) =
        CheckEligibilityFlow(this)(returnId)
}
