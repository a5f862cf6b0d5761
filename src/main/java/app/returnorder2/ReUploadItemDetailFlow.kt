/*
 * Cold flow that, on each collection, emits Loading, then asks the return API for one order item's
 * details using encrypted ids. On success it emits the mapped ReUploadItemDetail; on failure it
 * emits an Error built by the shared network-error mappers. The response is unwrapped through
 * toResponse and its data before mapping, and a null anywhere along that chain yields
 * Success(null) rather than an Error. Only HttpException and IOException become Error; other
 * exceptions reach the collector.
 */
package app.returnorder2

import app.common.AesEncryptor
import app.pager.exceptionToNetworkError
import app.pager.httpExceptionToNetworkError
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.return_order.ReUploadItemDetail
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

/**
 * Use case for fetching re-upload item details.
 */
class ReUploadItemDetailFlow(
    private val orderId: String,
    private val itemId: String?,
    private val repository: ReturnRepositoryImpl
) : Flow<Resource<ReUploadItemDetail?>> {
    
    override suspend fun collect(collector: FlowCollector<Resource<ReUploadItemDetail?>>) {
        try {
            collector.emit(Resource.Loading())
            
            val encryptedOrderId = AesEncryptor.encrypt(orderId)
            // A null or empty itemId is sent as an empty string without encryption, so the request
            // always carries both arguments.
            val encryptedItemId = if (!itemId.isNullOrEmpty()) AesEncryptor.encrypt(itemId) else ""
            
            val baseResp = repository.api.getReturnItemDetails(encryptedOrderId, encryptedItemId)
            val baseDto = baseResp?.toResponse()
            val detailDto = baseDto?.data
            val domainModel = detailDto?.toReUploadItemDetail()
            
            collector.emit(Resource.Success(domainModel))
        } catch (e: HttpException) {
            // The HTTP mapper's result may be null, hence the safe call on message below.
            val errorType = httpExceptionToNetworkError(e)
            collector.emit(
                Resource.Error(
                    error = errorType,
                    message = errorType?.message
                )
            )
        } catch (e: IOException) {
            val errorType = exceptionToNetworkError(e)
            collector.emit(
                Resource.Error(
                    error = errorType,
                    message = errorType.message
                )
            )
        }
    }
}
