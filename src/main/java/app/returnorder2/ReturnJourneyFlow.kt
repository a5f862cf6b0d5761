/*
 * Cold flow that, on each collection, emits Loading, fetches a return journey's status by its
 * numeric id, and emits Success with the mapped ReturnJourneyResponse or an Error from the shared
 * network-error mappers. The steps mirror the other return flows in this package: encrypt the id,
 * call repository.api, unwrap via toResponse and data, then map to the domain model.
 */
package app.returnorder2

import app.common.AesEncryptor
import app.pager.exceptionToNetworkError
import app.pager.httpExceptionToNetworkError
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.return_order.ReturnJourneyResponse
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

/**
 * Use case for fetching return journey status.
 * This flow emits Resource.Loading, then Resource.Success/Error.
 */
class ReturnJourneyFlow(
    private val journeyId: Long,
    private val repository: ReturnRepositoryImpl
) : Flow<Resource<ReturnJourneyResponse?>> {
    
    override suspend fun collect(collector: FlowCollector<Resource<ReturnJourneyResponse?>>) {
        try {
            collector.emit(Resource.Loading())
            
            // Encrypt journeyId and send
            val encrypted = AesEncryptor.encrypt(journeyId.toString())
            // The id is sent as its decimal string, encrypted, e.g. 42L becomes "42" before
            // encryption.
            val baseResp = repository.api.getReturnJourney(encrypted)
            val baseDto = baseResp?.toResponse()
            val returnJourneyDto = baseDto?.data
            val domainModel = returnJourneyDto?.toReturnJourneyResponse()
            
            // A null response, body or data emits Success(null), so collectors must allow a null
            // payload on success.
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
            // Caught only after HttpException has been checked; unlike the HTTP mapper's result,
            // this one is used without a null check.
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
