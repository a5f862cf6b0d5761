package home.callbacks

import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.model.choiceoffreebies.AddFreebieToCartResponse
import com.zalvilix.purplle.model.choiceoffreebies.ChoiceOfFreebieResponse
import com.zalvilix.purplle.model.choiceoffreebies.OffersRequest
import kotlinx.coroutines.flow.Flow

interface FreebieRepository {
    /**
     * Adds the chosen offers to the cart, or loads the free-gift choices of one offer by its id.
     */
    fun loadItems(offers: List<OffersRequest>): Flow<Resource<AddFreebieToCartResponse>>
    fun loadById(id: String): Flow<Resource<ChoiceOfFreebieResponse>>
}
