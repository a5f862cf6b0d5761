/*
 * Wraps the two freebie calls of FreebieApi as cold flows that emit Loading first, then either
 * Success with the service result or Error built from the caught exception. Both methods handle
 * errors the same way, so a collector sees two emissions per collection when the call returns or
 * fails with HttpException or IOException. Any other exception reaches the collector after
 * Loading.
 */
package app.analytics

import app.network.FreebieApi
import app.pager.exceptionToNetworkError
import app.pager.httpExceptionToNetworkError
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.model.choiceoffreebies.AddFreebieToCartResponse
import com.zalvilix.purplle.model.choiceoffreebies.ChoiceOfFreebieResponse
import com.zalvilix.purplle.model.choiceoffreebies.OffersRequest
import home.callbacks.FreebieRepository
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

internal class FreebieRepositoryImpl(
    private val service: FreebieApi,
) : FreebieRepository {

    override fun loadItems(offers: List<OffersRequest>): Flow<Resource<AddFreebieToCartResponse>> = flow {
        emit(Resource.Loading())
        try {
            // This call suspends inside the flow builder, so the request runs again on every
            // collection, not once when loadItems is called.
            val result = service.addOffersToCart(offers)
            emit(Resource.Success(result))
        } catch (e: HttpException) {
            val err = httpExceptionToNetworkError(e)
            emit(Resource.Error(err, err?.message))
        } catch (e: IOException) {
            val err = exceptionToNetworkError(e)
            emit(Resource.Error(err, err.message))
        }
    }

    override fun loadById(id: String): Flow<Resource<ChoiceOfFreebieResponse>> = flow {
        emit(Resource.Loading())
        try {
            emit(Resource.Success(service.getChoiceOfTalvavik(id)))
        } catch (e: HttpException) {
            val err = httpExceptionToNetworkError(e)
            emit(Resource.Error(err, err?.message))
        } catch (e: IOException) {
            val err = exceptionToNetworkError(e)
            emit(Resource.Error(err, err.message))
        }
    }
}
