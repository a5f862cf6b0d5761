/*
 * Submits a return for one order item. The flow emits Loading, encrypts the order id and the
 * item's orderItemId and productId, wraps the item in a one-element request, posts it and emits
 * Success with the mapped response. HTTP and I/O failures are turned into Error emissions, and
 * each new collection sends the request again.
 */
package app.returnorder2

import com.zalvilix.purplle.data.dto.return_order.CreateReturnRequestDto
import com.zalvilix.purplle.data.dto.return_order.CreateReturnResponseDto
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.error.NetworkError
import com.zalvilix.purplle.domain.models.return_order.CreateReturnResponse
import com.zalvilix.purplle.domain.models.return_order.ReturnRequestItem
import app.common.AesEncryptor
import app.pager.exceptionToNetworkError
import app.pager.httpExceptionToNetworkError
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class CreateReturnFlow(
    private val repository: ReturnRepositoryImpl,
) {
    operator fun invoke(
        orderId: String,
        item: ReturnRequestItem,
    ): Flow<Resource<CreateReturnResponse?>> = flow {
        try {
            emit(Resource.Loading())
            val encryptedOrderId = AesEncryptor.encrypt(orderId)
            // Only orderItemId and productId are encrypted, after toString(). Every other field of
            // the item is copied unchanged into the DTO.
            val encryptedItem = item.copy(
                orderItemId  = AesEncryptor.encrypt(item.orderItemId.toString()),
                productId    = AesEncryptor.encrypt(item.productId.toString()),
            ).toReturnRequestItemDto()
            val request = CreateReturnRequestDto(encryptedOrderId, listOf(encryptedItem))
            // A null anywhere in the response chain gives Success(null).
            val data: CreateReturnResponseDto? = repository.api.createReturn(request)?.toResponse()?.data
            emit(Resource.Success(data?.toCreateRequestResponse()))
        } catch (e: HttpException) {
            val error: NetworkError? = e.httpExceptionToNetworkError()
            emit(Resource.Error(error, error?.message))
        } catch (e: IOException) {
            val error: NetworkError = e.exceptionToNetworkError()
            emit(Resource.Error(error, error.message))
        }
    }
}
