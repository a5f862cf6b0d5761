/*
 * Loads the configured return reasons. Collecting the flow emits Loading and calls the API with no
 * parameters. It then emits Success with the mapped config, or Error when an HTTP or I/O exception
 * is raised.
 */
package app.returnorder2

import com.zalvilix.purplle.data.dto.return_order.ReasonConfigResponseDto
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.error.NetworkError
import com.zalvilix.purplle.domain.models.return_order.ReasonConfigResponse
import app.pager.exceptionToNetworkError
import app.pager.httpExceptionToNetworkError
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class FetchReasonConfigFlow(
    private val repository: ReturnRepositoryImpl,
) {
    operator fun invoke(): Flow<Resource<ReasonConfigResponse?>> = flow {
        try {
            emit(Resource.Loading())
            val data: ReasonConfigResponseDto? = repository.api.getReturnReasons()?.toResponse()?.data
            emit(Resource.Success(data?.toReasonConfigResponse()))
        } catch (e: HttpException) {
            val error: NetworkError? = e.httpExceptionToNetworkError()
            // The HTTP mapper's result is nullable, so the emitted Error can carry neither an
            // error object nor a message.
            emit(Resource.Error(error, error?.message))
        } catch (e: IOException) {
            val error: NetworkError = e.exceptionToNetworkError()
            emit(Resource.Error(error, error.message))
        }
    }
}
