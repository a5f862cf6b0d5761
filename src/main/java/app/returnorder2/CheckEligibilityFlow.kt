/*
 * Checks whether an order can be returned. When collected, the flow emits Loading, passes the
 * order id through AesEncryptor.encrypt, calls the eligibility endpoint and emits Success with the
 * mapped model. HTTP and I/O failures become Error emissions rather than thrown exceptions, while
 * other exceptions still reach the collector.
 */
package app.returnorder2

import com.zalvilix.purplle.data.dto.return_order.EligibilityCheckResponseDto
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.error.NetworkError
import com.zalvilix.purplle.domain.models.return_order.EligibilityCheckResponse
import app.common.AesEncryptor
import app.pager.exceptionToNetworkError
import app.pager.httpExceptionToNetworkError
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class CheckEligibilityFlow(
    private val repository: ReturnRepositoryImpl,
) {
    operator fun invoke(orderId: String): Flow<Resource<EligibilityCheckResponse?>> = flow {
        try {
            emit(Resource.Loading())
            val encrypted = AesEncryptor.encrypt(orderId)
            // A null API result or a null data field gives Success(null), not an error.
            val data: EligibilityCheckResponseDto? = repository.api.checkReturnEligibility(encrypted)?.toResponse()?.data
            emit(Resource.Success(data?.toEligibilityCheckResponse()))
        } catch (e: HttpException) {
            val error: NetworkError? = e.httpExceptionToNetworkError()
            emit(Resource.Error(error, error?.message))
        } catch (e: IOException) {
            val error: NetworkError = e.exceptionToNetworkError()
            emit(Resource.Error(error, error.message))
        }
    }
}
