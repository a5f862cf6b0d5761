package app.analytics

import app.pager.exceptionToNetworkError
import app.pager.httpExceptionToNetworkError
import com.zalvilix.purplle.domain.models.Resource
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import java.io.IOException

/**
 * Flow builder for deep link search API.
 * Returns the deep link resolved for the search text.
 */
internal class DeepLinkSearchFlow(
    private val repository: SearchRepositoryImpl,
    private val searchText: String
) {
    /**
     * Only HTTP and I/O failures become Error. Any other exception, such as one from
     * toDeepLinkText, propagates to whoever collects the flow.
     */
    suspend operator fun invoke(collector: FlowCollector<Resource<*>>) {
        collector.emit(Resource.Loading<Any>())
        try {
            val response = repository.api.getDeepLinkByText(searchText, "search")
            // Extract navigation data from deep link response
            val deepLinkData = response.toDeepLinkText()
            collector.emit(Resource.Success(deepLinkData))
        } catch (e: HttpException) {
            val error = httpExceptionToNetworkError(e)
            collector.emit(Resource.Error<Any>(error, error?.message))
        } catch (e: IOException) {
            val error = e.exceptionToNetworkError()
            collector.emit(Resource.Error<Any>(error, error.message))
        }
    }
}
