package home.callbacks

import com.zalvilix.purplle.data.dto.atc.AddItemResponseDto
import com.zalvilix.purplle.domain.models.Resource
import kotlinx.coroutines.flow.Flow as y0_2

interface DataLoader {
    fun addToCart(productId: String, langCode: String): y0_2<Resource<AddItemResponseDto>>
    fun loadDefault(): y0_2<Resource<List<String>>>
}
