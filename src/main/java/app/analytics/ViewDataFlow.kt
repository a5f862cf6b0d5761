/*
 * Fetches one VIEW widget's data from the URL carried in its ViewDto. The raw response is mapped
 * into ResponseData by resolveWidgetResponse, using the repository's mapper. The flow emits
 * Loading, then Success or Error, and maps HttpException and IOException like the repositories do.
 */
package app.analytics

import app.home.resolveWidgetResponse
import app.pager.exceptionToNetworkError
import app.pager.httpExceptionToNetworkError
import com.zalvilix.purplle.data.dto.common.ViewDto
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.ResponseData
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

/**
 * Provides async data flow for a VIEW widget.
 */
internal class ViewDataFlow(
    private val repository: FeedRepository,
    private val viewDto: ViewDto?,
    private val params: HashMap<String, String>,
) {
    fun load(): Flow<Resource<ResponseData<*>>> = flow {
        emit(Resource.Loading())
        try {
            // A null viewDto or apiUrl sends an empty URL instead of failing early.
            val apiUrl = viewDto?.apiUrl ?: ""
            // Copies params into a new map whose values are typed String?.
            val raw = repository.api.getViewByUrl(apiUrl, HashMap<String, String?>(params))
            val data = raw.resolveWidgetResponse(viewDto, repository.mapper)
            emit(Resource.Success(data))
        } catch (e: HttpException) {
            val err = httpExceptionToNetworkError(e)
            emit(Resource.Error(err, err?.message))
        } catch (e: IOException) {
            val err = exceptionToNetworkError(e)
            emit(Resource.Error(err, err.message))
        }
    }
}
