/*
 * Turns a ViewDto into a flow of loaded view data. A missing or blank apiUrl short-circuits to a
 * single error emission. Otherwise the comma-separated names in additionalParam are filled from
 * user params and cart state, and the map is handed with the DTO to the ViewDataLoader.
 */
package app.query

import com.zalvilix.purplle.data.dto.common.ViewDto
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.error.NetworkError
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.util.KeyboardUtils
import app.core2.CartManager
import kotlinx.coroutines.flow.flowOf
import home.callbacks.ViewDataLoader
import kotlinx.coroutines.flow.Flow

/**
 * Resolves a component whose data must be loaded from a separate API.
 */
class AsyncUrlFetcher(private val repository: ViewDataLoader) {

    /**
     * Builds query params from the viewDto's additionalParam, injecting live cart/wishlist IDs,
     * then delegates to [ViewDataLoader.loadViewData].
     */
    suspend fun fetch(viewDto: ViewDto?): Flow<Resource<*>> {
        val apiUrl = viewDto?.apiUrl
        return if (apiUrl.isNullOrBlank()) {
            // flowOf emits this one Error and completes, and the repository is not called.
            flowOf(Resource.Error<Any?>(NetworkError("Async Url is empty")))
        } else {
            val additionalParam = viewDto?.additionalParam
            val paramMap = HashMap<String, String>()
            if (!additionalParam.isNullOrBlank()) {
                val paramList = additionalParam.split(",")
                val app = PurplleApplication.instance
                val extras = KeyboardUtils.getUserParams(app)
                val cartManager = CartManager.getInstance()
                for (param in paramList) {
                    // Names are trimmed, so "cart_id, segment_id" yields the keys cart_id and
                    // segment_id; a name with no user-param value is left out of the map.
                    val key = param.trim()
                    val value = extras?.get(key)
                    if (value != null) paramMap[key] = value.toString()
                    // cart_id and wishlist_id take the cart manager's IDs, overriding any
                    // user-param value; IDs [3, 7] become "3,7", and no IDs give an empty string.
                    if (key == "cart_id") {
                        paramMap[key] = cartManager.cartIds.let { ids ->
                            if (ids.isEmpty()) "" else ids.joinToString(",")
                        }
                    }
                    if (key == "wishlist_id") {
                        paramMap[key] = cartManager.savedIds.let { ids ->
                            if (ids.isEmpty()) "" else ids.joinToString(",")
                        }
                    }
                }
            }
            // The map is empty when additionalParam is blank.
            repository.loadViewData(viewDto, paramMap)
        }
    }
}
