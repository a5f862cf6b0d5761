/*
 * Implements the cart repository with two cold flows that each emit Loading, then one Success or
 * Error. addToCart calls the add-to-cart API, updates the local cart count and emits the response.
 * loadDefault copies the cart ids held by the CartManager singleton into a fresh list.
 */
package app.analytics

import app.network.AddToCartApi
import app.pager.exceptionToNetworkError
import app.pager.httpExceptionToNetworkError
import app.home.CartCountUpdater
import app.core2.CartManager
import com.zalvilix.purplle.data.dto.atc.AddItemResponseDto
import com.zalvilix.purplle.domain.models.Resource
import home.callbacks.CartRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException

class AddItemRepositoryImpl(
    val api: AddToCartApi,
    val localStore: CartCountUpdater
): CartRepository {


    override fun addToCart(productId: String, langCode: String): Flow<Resource<AddItemResponseDto>> =
        flow {
            emit(Resource.Loading())

            try {
                // Always requests a quantity of one; the v2 and version flags are fixed for every
                // call.
                val response = api.addToCart(
                    quantity = "1",
                    langCode = langCode,
                    productId = productId,
                    v2 = "true",
                    version = "v3"
                )

                // Runs before Success is emitted; only HttpException and IOException become Error,
                // and any other exception fails the flow.
                localStore.onItemAdded(response)

                emit(Resource.Success(response))

            } catch (e: HttpException) {
                val error = httpExceptionToNetworkError(e)
                emit(Resource.Error(error, error?.message))
            } catch (e: IOException) {
                val error = exceptionToNetworkError(e)
                emit(Resource.Error(error, error.message))
            }
        }

    override fun loadDefault(
    ): Flow<Resource<List<String>>> =
        flow {
            emit(Resource.Loading())

            val list: MutableList<String> = mutableListOf()

            try {

                val data= CartManager.getInstance().cartIds // might be null

                if (data != null) {
                    // Null entries are skipped, so ids [a, null, b] give [a, b]; a null id list
                    // gives an empty Success.
                    for (cartString in data) {
                        if (cartString != null) {
                            list.add(cartString)
                        }
                    }
                }

            } catch (e: Exception) {
                // A failure while reading the cart ids is reported as Error.
                emit(Resource.Error(null, e.message))
                // Ends the flow so no Success with a partial list follows the Error.
                return@flow
            }

            emit(Resource.Success(list))
        }
}
