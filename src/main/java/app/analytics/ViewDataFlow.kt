package app.analytics

import app.pager.exceptionToNetworkError
import app.pager.httpExceptionToNetworkError
import app.thankyou2.toThankYouResponse
import com.zalvilix.purplle.data.dto.common.ViewDto
import com.zalvilix.purplle.data.dto.thank_you.ThankYouResponseDto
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
    /**
     * Emits Loading, then one Success or Error; exceptions other than HTTP and I/O, including any
     * thrown while mapping, reach the collector.
     */
    fun load(): Flow<Resource<ResponseData<*>>> = flow {
        emit(Resource.Loading())
        try {
            // A null viewDto or apiUrl still issues the request, with an empty URL.
            val apiUrl = viewDto?.apiUrl ?: ""
            val raw = repository.api.getViewByUrl(apiUrl, HashMap<String, String?>(params))
            // A response without loadType carries only items: they go into the screen's view, which is
            // then mapped by style like any other view (no view, or an unknown style, gives null).
            val view = if (raw.loadType != null) raw else viewDto?.apply { loadType = "sync"; homeItemDtos = raw.homeItemDtos }
            val data = ResponseData(view?.let { toThankYouResponse(ThankYouResponseDto(views = listOf(it)), repository.mapper).data?.firstOrNull() })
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
