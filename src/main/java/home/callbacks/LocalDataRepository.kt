/*
 * Declares a single first-page loader emitting Resource values of any payload.
 */
package home.callbacks

import com.zalvilix.purplle.domain.models.Resource
import kotlinx.coroutines.flow.Flow

interface LocalDataRepository {
    fun loadFirstPage(): Flow<Resource<*>>
}
