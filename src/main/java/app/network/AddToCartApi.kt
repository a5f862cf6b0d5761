/*
 * Retrofit suspend GET to neo/cart/add-to-cart that sends all five arguments as query strings and
 * converts the reply into AddItemResponseDto.
 */
package app.network

import com.zalvilix.purplle.data.dto.atc.AddItemResponseDto
import retrofit2.http.GET
import retrofit2.http.Query

interface AddToCartApi {

    @GET("neo/cart/add-to-cart")
    suspend fun addToCart(
        @Query("quantity") quantity: String,
        @Query("lang_code") langCode: String,
        @Query("product_id") productId: String,
        @Query("v2") v2: String,
        @Query("version") version: String,
    ): AddItemResponseDto
}
