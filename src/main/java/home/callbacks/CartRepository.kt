/*
 * Declares cart calls as Resource flows: adding one product with a language code, and loading a
 * default list of strings.
 */
package home.callbacks

import com.zalvilix.purplle.data.dto.atc.AddItemResponseDto
import com.zalvilix.purplle.domain.models.Resource
import kotlinx.coroutines.flow.Flow

interface CartRepository {
    fun addToCart(productId: String, langCode: String): Flow<Resource<AddItemResponseDto>>
    fun loadDefault(): Flow<Resource<List<String>>>
}
