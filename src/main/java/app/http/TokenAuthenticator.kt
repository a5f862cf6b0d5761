/*
 * Handles token refresh for OkHttp. When a response is a 401 whose JSON body has action "update",
 * it fetches a new token and returns the same request with a "token" header. In every other case
 * it returns null, so OkHttp returns the failed response.
 */
package app.http

import app.bank.scope.GetTokenUseCase
import com.google.gson.Gson
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.error.NetworkError
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    private val getTokenUseCase: javax.inject.Provider<GetTokenUseCase>
) : Authenticator {

    private val mutex = Mutex()

    /**
     * The mutex makes concurrent refreshes run one at a time. Each waiting call still runs its own
     * retry once it gets the lock.
     */
    private suspend fun fetchToken(): String? = mutex.withLock {
        // The flow emits Loading before its result, so the first value that is not Loading is read.
        when (val result = getTokenUseCase.get().repository.retry().first { it !is Resource.Loading<*> }) {
            is Resource.Success<*> -> {
                val stringToken = result.data.toString()
                return result.data as String?
            }

            else -> null
        }
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        // Reading the body with string() consumes it, so the body is parsed here only once. A body
        // that fails to parse returns null, even for a 401.
        synchronized(this) {
            val responseBody = response.body?.string()
            val statusCode = response.code

            try {
                val error = responseBody?.let { Gson().fromJson(it, NetworkError::class.java) }
                if (statusCode != 401) return null // Only handle 401 unauthorized errors
                if (error?.action != "update") return null // Only handle errors asking for a token update
            } catch (e: Exception) {
                return null
            }
        }
        // runBlocking holds OkHttp's calling thread until the token fetch completes.
        return runBlocking {
            // If the fetch does not end in Success, null is returned and the request is not
            // retried.
            val newToken = fetchToken() ?: return@runBlocking null
            response.request.newBuilder()
                .header("token", newToken)
                .build()
        }
    }
}
