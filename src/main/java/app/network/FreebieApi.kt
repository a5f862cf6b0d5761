/*
 * getChoiceOfTalvavik reads a ChoiceOfFreebieResponse from a URL the caller builds.
 * addOffersToCart sends the OffersRequest list as one request body through the configured
 * converter to neo/cart/add/offer-products.
 */
package app.network

import com.zalvilix.purplle.model.choiceoffreebies.AddFreebieToCartResponse
import com.zalvilix.purplle.model.choiceoffreebies.ChoiceOfFreebieResponse
import com.zalvilix.purplle.model.choiceoffreebies.OffersRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface FreebieApi {

    @GET
    suspend fun getChoiceOfTalvavik(@Url apiUrl: String): ChoiceOfFreebieResponse

    @POST("neo/cart/add/offer-products")
    suspend fun addOffersToCart(
        @Body params: List<OffersRequest>,
    ): AddFreebieToCartResponse
}
