/*
 * Refreshes the session token as a cold flow: it emits Loading, calls the token API, passes the
 * new token to the token store and app preferences, then emits Success with it. A missing token is
 * stored and reported as an empty string, HTTP failures become a mapped network error and I/O
 * failures a fixed message.
 */
package app.analytics

import android.content.Context
import app.callback.TokenStore
import app.network.AuthTokenApi
import app.pager.httpExceptionToNetworkError
import app.prefs.AppPreferences
import com.zalvilix.purplle.domain.models.Resource
import home.callbacks.TokenRepository
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class AuthRepository(
    private val context: Context,
    private val tokenApi: AuthTokenApi,
    private val tokenStorage: TokenStore,
) : TokenRepository {
    override fun retry(): Flow<Resource<String>> = flow {
        emit(Resource.Loading())
        try {
            val tokenResponse = tokenApi.updateAuthToken().toTokenResponse()
            val correctToken = tokenResponse.token ?: ""
            // Both stores are updated before Success is emitted, so collectors only see the token
            // after these calls return.
            tokenStorage.onResult(correctToken)
            AppPreferences.setSessionToken(context, correctToken)
            emit(Resource.Success(correctToken))
        } catch (e: HttpException) {
            emit(Resource.Error(error = httpExceptionToNetworkError(e)))
        } catch (e: IOException) {
            emit(Resource.Error(message = "Something went wrong"))
        }
    }
}
