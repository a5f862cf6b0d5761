package app.network

import com.zalvilix.purplle.model.choiceoffreebies.AddFreebieToCartResponse
import com.zalvilix.purplle.model.choiceoffreebies.ChoiceOfFreebieResponse
import com.zalvilix.purplle.model.choiceoffreebies.OffersRequest
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Url as y_2

interface FreebieApi {

    /**
     * The annotation names no path, so the target comes from apiUrl.
     */
    @f_2
    suspend fun getChoiceOfTalvavik(@y_2 apiUrl: String): ChoiceOfFreebieResponse

    /**
     * The whole offer list goes as one parameter.
     */
    @o_2("neo/cart/add/offer-products")
    suspend fun addOffersToCart(
        @a_2 params: List<OffersRequest>,
    ): AddFreebieToCartResponse
}
