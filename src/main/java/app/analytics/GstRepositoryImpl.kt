/*
 * Verifies a GST number through GstApi and turns the response into a flow of GstValidationResult.
 * A rejected number is reported as Success with isValid false. Error is emitted only for
 * HttpException and IOException, each mapped through the shared pager helpers.
 */
package app.analytics

import app.network.GstApi
import app.pager.exceptionToNetworkError
import app.pager.httpExceptionToNetworkError
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.gst.GstValidationResult
import home.callbacks.GstValidationRepository
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

internal class GstRepositoryImpl(
    private val service: GstApi,
) : GstValidationRepository {

    override fun loadByKey(key: String): Flow<Resource<GstValidationResult>> = flow {
        try {
            emit(Resource.Loading())
            val dto = service.verifyGst(key)
            // This is an exact, case-sensitive match. A status of "SUCCESS", or a "success" status
            // with null data, goes to the invalid branch.
            val success = dto.status == "success"
            if (success && dto.data != null) {
                emit(
                    Resource.Success(
                        GstValidationResult(
                            gstIn = dto.data?.gstIn ?: "",
                            legalName = dto.data?.legalName ?: "",
                            isValid = true,
                        ),
                    ),
                )
            } else {
                // Invalid or failed lookup: echo back the entered number
                emit(
                    Resource.Success(
                        GstValidationResult(
                            gstIn = key,
                            legalName = "",
                            isValid = false,
                        ),
                    ),
                )
            }
        } catch (e: HttpException) {
            // Retrofit throws HttpException for non-2xx replies, so a server-side rejection
            // surfaces as Error here, not as an invalid result.
            val err = httpExceptionToNetworkError(e)
            emit(Resource.Error(err, err?.message))
        } catch (e: IOException) {
            val err = exceptionToNetworkError(e)
            emit(Resource.Error(err, err.message))
        }
    }
}
