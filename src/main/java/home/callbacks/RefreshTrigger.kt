package home.callbacks

import com.zalvilix.purplle.domain.models.Resource
import kotlinx.coroutines.flow.Flow as y0_2

interface RefreshTrigger {
    /**
     * Takes no arguments, and the refreshed value may be null.
     */
    fun refresh(): y0_2<Resource<*>>
}
