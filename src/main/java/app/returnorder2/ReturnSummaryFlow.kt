/*
 * Cold flow that, on each collection, emits Loading, posts an order id and a list of item ids to
 * the return-summary endpoint, and emits the mapped ReturnSummaryResponse as Success or an Error
 * from the network-error mappers. Every id is encrypted before it goes into the request DTO. The
 * response passes through toResponse and data before mapping. Only HTTP and I/O failures become
 * Error; other exceptions propagate to the collector.
 */
package app.returnorder2

import app.common.AesEncryptor
import app.pager.exceptionToNetworkError
import app.pager.httpExceptionToNetworkError
import com.zalvilix.purplle.data.dto.return_order.ReturnSummaryRequestDto
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.return_order.ReturnSummaryResponse
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

/**
 * Use case for fetching return order summary.
 */
class ReturnSummaryFlow(
    private val orderId: String,
    private val itemIds: List<Long>,
    private val repository: ReturnRepositoryImpl
) : Flow<Resource<ReturnSummaryResponse?>> {
    
    override suspend fun collect(collector: FlowCollector<Resource<ReturnSummaryResponse?>>) {
        try {
            collector.emit(Resource.Loading())
            
            val encryptedOrderId = AesEncryptor.encrypt(orderId)
            // Each id is converted to its decimal string and encrypted on its own, keeping list
            // order, e.g. [12, 34] becomes two encrypted strings for "12" and "34"; an empty list
            // sends an empty srIds list.
            val encryptedItemIds = itemIds.map { AesEncryptor.encrypt(it.toString()) }
            
            // The item ids travel in the srIds field of the request body.
            val requestDto = ReturnSummaryRequestDto(
                orderId = encryptedOrderId,
                srIds = encryptedItemIds
            )
            
            val baseResp = repository.api.getReturnSummary(requestDto)
            val baseDto = baseResp?.toResponse()
            val summaryDto = baseDto?.data
            val domainModel = summaryDto?.toReturnSummaryResponse()
            
            // Any null along the unwrap chain ends as Success(null), not Error.
            collector.emit(Resource.Success(domainModel))
        } catch (e: HttpException) {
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
