/*
 * Declares two Resource-flow loaders. One is driven by an optional ViewDto, the other by optional
 * source and category ids, and both take extra string parameters.
 */
package home.callbacks

import com.zalvilix.purplle.data.dto.common.ViewDto
import com.zalvilix.purplle.domain.models.Resource
import kotlinx.coroutines.flow.Flow

interface ViewDataLoader {
    fun loadViewData(viewDto: ViewDto?, params: HashMap<String, String>): Flow<Resource<*>>
    fun loadFilteredData(source: String?, categoryId: String?, subCategoryId: String?, params: HashMap<String, String>): Flow<Resource<*>>
}
