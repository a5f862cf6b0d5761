package app.pager

import com.google.gson.Gson
import com.zalvilix.purplle.domain.models.error.NetworkError
import retrofit2.HttpException

/**
 * The server's error body ({status, message, statusCode, moduleType, action}) as a NetworkError;
 * a body that is no such JSON keeps the HTTP status and message.
 */
fun HttpException.httpExceptionToNetworkError(): NetworkError? {
    val body = response()?.errorBody()?.string()
    val parsed = try {
        body?.let { Gson().fromJson(it, NetworkError::class.java) }
    } catch (e: Exception) {
        null
    }
    return parsed?.copy(rawResponse = body, statusCode = parsed.statusCode ?: code())
        ?: NetworkError(message = message(), rawResponse = body, statusCode = code())
}

@JvmName("httpExceptionToNetworkErrorOf")
fun httpExceptionToNetworkError(e: HttpException): NetworkError? = e.httpExceptionToNetworkError()

/** Any failure of a call as a NetworkError: HTTP errors as above, others with their message. */
fun Throwable.exceptionToNetworkError(): NetworkError =
    (this as? HttpException)?.httpExceptionToNetworkError()
        ?: NetworkError(message = message ?: "Something went wrong")

@JvmName("exceptionToNetworkErrorOf")
fun exceptionToNetworkError(e: Throwable): NetworkError = e.exceptionToNetworkError()
