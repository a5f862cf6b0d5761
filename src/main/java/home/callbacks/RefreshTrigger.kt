/*
 * Declares a refresh whose flow emits Resource values of any payload.
 */
package home.callbacks

import com.zalvilix.purplle.domain.models.Resource
import kotlinx.coroutines.flow.Flow

interface RefreshTrigger {
    fun refresh(): Flow<Resource<*>>
}
