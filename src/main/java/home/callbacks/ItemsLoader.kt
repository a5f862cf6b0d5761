package home.callbacks

import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.model.choiceoffreebies.AddFreebieToCartResponse
import com.zalvilix.purplle.model.choiceoffreebies.ChoiceOfFreebieResponse
import com.zalvilix.purplle.model.choiceoffreebies.OffersRequest
import kotlinx.coroutines.flow.Flow as y0_2

interface ItemsLoader {
    /**
     * Loads either by a list of offers or by a single id.
     */
    fun loadItems(offers: List<OffersRequest>): y0_2<Resource<AddFreebieToCartResponse>>
    fun loadById(id: String): y0_2<Resource<ChoiceOfFreebieResponse>>
}
