/*
 * Builds a cold Flow that asks the return API to re-upload the items of one return. Each collect
 * emits Loading, then either Success with the mapped response or Error built from the caught
 * exception. The return id is encrypted with AesEncryptor before the call to repository.api.
 */
package app.returnorder2

import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.return_order.ConfirmReturnResponse
import app.common.AesEncryptor
import app.pager.exceptionToNetworkError
import app.pager.httpExceptionToNetworkError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import java.io.IOException

class ConfirmReturnByIdFlow(
    private val returnId:String,
    private val repository: ReturnRepositoryImpl,
) : Flow<Resource<ConfirmReturnResponse>> {
    override suspend fun collect(
        collector: FlowCollector<Resource<ConfirmReturnResponse>>
    ) {
        // Only HttpException and IOException become Error emissions; any other exception
        // propagates out of collect.
        try {
            collector.emit(Resource.Loading())
            // If any step of the safe-call chain yields null, response is null and Success is
            // still emitted with that null.
            val response = repository.api.reuploadReturnItems(AesEncryptor.encrypt(returnId))?.toResponse()?.data?.toConfirmReturnResponse()
            collector.emit(Resource.Success(response))
        } catch (exception: HttpException) {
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
