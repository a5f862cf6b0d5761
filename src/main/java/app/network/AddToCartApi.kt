package app.network

import com.zalvilix.purplle.data.dto.atc.AddItemResponseDto
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

interface AddToCartApi {

    /**
     * Every parameter, including quantity and product_id, is passed as a String.
     */
    @f_2("neo/cart/add-to-cart")
    suspend fun addToCart(
        @t_2("quantity") quantity: String,
        @t_2("lang_code") langCode: String,
        @t_2("product_id") productId: String,
        @t_2("v2") v2: String,
        @t_2("version") version: String,
    ): AddItemResponseDto
}
