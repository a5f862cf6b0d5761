/*
 * Builds a cold Flow that sends a return confirmation for one return, with its items, reason and
 * refund details. On collect it emits Loading, then assembles a ConfirmReturnRequestDto whose ids
 * are encrypted, posts it through repository.api.confirmReturn and emits Success or Error. Error
 * handling matches the re-upload flow: HTTP and IO failures are each mapped to a network error.
 */
package app.returnorder2

import com.zalvilix.purplle.data.dto.return_order.ConfirmReturnRequestDto
import com.zalvilix.purplle.data.dto.return_order.RefundReturnDetailsDto
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.bank_details.BankDetails
import com.zalvilix.purplle.domain.models.return_order.ConfirmReturnResponse
import app.common.AesEncryptor
import app.pager.exceptionToNetworkError
import app.pager.httpExceptionToNetworkError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import java.io.IOException

class ConfirmReturnRequestFlow(
    private val returnId: String,
    private val itemIds: List<Long>?,
    private val reason: String,
    private val accountName: String,
    private val bankDetails: BankDetails?,
    private val repository: ReturnRepositoryImpl,
) : Flow<Resource<ConfirmReturnResponse>> {
    override suspend fun collect(
        collector: FlowCollector<Resource<ConfirmReturnResponse>>
    ) {
        try {
            collector.emit(Resource.Loading())
            // Each item id is turned into a string and encrypted on its own. A null itemIds stays
            // null in srIds rather than becoming an empty list, and a null bankDetails leaves the
            // bank entry null beside accountName.
            val confirmReturnRequest = ConfirmReturnRequestDto(
                orderId = AesEncryptor.encrypt(returnId),
                srIds = itemIds?.map { itemId ->
                    AesEncryptor.encrypt(itemId.toString())
                },
                returnType = reason,
                returnRefundDetails = RefundReturnDetailsDto(
                    accountName,
                    bankDetails?.toBankDetailsDto()
                )
            )
            // A null anywhere in the response chain gives Success(null) rather than an Error.
            val response = repository.api.confirmReturn(confirmReturnRequest)?.toResponse()?.data?.toConfirmReturnResponse()
            collector.emit(Resource.Success(response))
        } catch (exception: HttpException) {
            // The mapped HTTP error may be null, so its message is read with a safe call; the IO
            // branch reads it directly.
            httpExceptionToNetworkError(exception).let {
                collector.emit(
                    Resource.Error(
                        error = it,
                        message = it?.message
                    )
                )
            }
        } catch (ex: IOException) {
            exceptionToNetworkError(ex).let {
                collector.emit(
                    Resource.Error(
                        error = it,
                        message = it.message
                    )
                )
            }
        }
    }
}
