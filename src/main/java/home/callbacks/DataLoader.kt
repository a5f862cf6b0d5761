package home.callbacks

import com.zalvilix.purplle.data.dto.atc.AddItemResponseDto
import com.zalvilix.purplle.domain.models.Resource
import kotlinx.coroutines.flow.Flow as y0_2

interface DataLoader {
    /**
     * Adds the product to the cart with the given language code.
     */
    fun loadData(productId: String, langCode: String): y0_2<Resource<AddItemResponseDto>>
    fun loadDefault(): y0_2<Resource<List<String>>>
}
