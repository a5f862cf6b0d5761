/*
 * Fetches one listing page from the API and emits Loading followed by a single Success or Error.
 * The response DTO is mapped into a home-page model using the repository's context and mapper. A
 * mapping that yields no items is reported as a parsing error, not as Success. HTTP, I/O and any
 * other exceptions each map to their own NetworkError.
 */
package app.analytics

import app.home.mapHomePage
import app.pager.exceptionToNetworkError
import app.pager.httpExceptionToNetworkError
import com.zalvilix.purplle.data.dto.common.FHResponseDto
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.error.NetworkError
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import java.io.IOException

/**
 * Flow builder for FH listing API fetch.
 */
internal class FeedFetchFlow(
    private val repository: FeedRepository,
    private val fragmentType: String?,
    private val queryParam: String?,
    private val source: String?,
    private val params: HashMap<String, String>
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<*>>) {
        collector.emit(Resource.Loading<Any?>())
        val result: Resource<Any?> = try {
            // The params are copied into a map with nullable values to match the API call, so the
            // caller's map is not handed to it.
            val dto: FHResponseDto = repository.api.getBriviDex(
                fragmentType, "AndroidApp",
                queryParam, source, HashMap<String, String?>(params)
            )
            val data = dto.mapHomePage(
                repository.context, repository.mapper
            )
            // Covers both a null and an empty item list; the error keeps the raw DTO text and a
            // 200 status, since the request itself succeeded.
            if (data.data.isNullOrEmpty()) {
                // Mapping produced no items: report it as a parsing error
                val error = NetworkError(
                    "Data transformation failed",
                    source,
                    dto.toString(),
                    "parsing_error",
                    200,
                    null
                )
                Resource.Error<Any?>(error, error.message)
            } else {
                Resource.Success<Any?>(data)
            }
        } catch (e: HttpException) {
            val error = httpExceptionToNetworkError(e)
            Resource.Error<Any?>(error, error?.message)
        } catch (e: IOException) {
            val error = e.exceptionToNetworkError()
            Resource.Error<Any?>(error, error.message)
        } catch (e: Exception) {
            val error = NetworkError(
                e.message ?: "Unexpected error occurred",
                source,
                e.stackTraceToString(),
                "unexpected_error",
                null,
                null
            )
            Resource.Error<Any?>(error, error.message)
        }
        collector.emit(result)
    }
}
