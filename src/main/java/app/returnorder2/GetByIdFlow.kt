/*
 * Calls the return API's deleteReturnImage endpoint with the id passed through
 * AesEncryptor.encrypt. It emits Loading, then either Success with the unmapped data or Error on
 * an HTTP or I/O failure.
 */
package app.returnorder2

import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.error.NetworkError
import app.common.AesEncryptor
import app.pager.exceptionToNetworkError
import app.pager.httpExceptionToNetworkError
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetByIdFlow(
    private val repository: ReturnRepositoryImpl,
) {
    /**
     * The explicit flow type lets the untyped response data be emitted as Resource<Any?> without
     * any mapping.
     */
    operator fun invoke(id: Long): Flow<Resource<Any?>> = flow<Resource<Any?>> {
        try {
            emit(Resource.Loading())
            // The Long id is turned into its decimal string before encryption, so 42 is encrypted
            // as "42".
            val encryptedId = AesEncryptor.encrypt(id.toString())
            val data = repository.api.deleteReturnImage(encryptedId)?.toResponse()?.data
            emit(Resource.Success(data))
        } catch (e: HttpException) {
            val error: NetworkError? = e.httpExceptionToNetworkError()
            emit(Resource.Error(error, error?.message))
        } catch (e: IOException) {
            val error: NetworkError = e.exceptionToNetworkError()
            emit(Resource.Error(error, error.message))
        }
    }
}
