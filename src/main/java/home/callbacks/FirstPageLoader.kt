package home.callbacks

import com.zalvilix.purplle.domain.models.Resource
import kotlinx.coroutines.flow.Flow as y0_2

interface FirstPageLoader {
    /**
     * Takes no arguments, and the loaded value may be null.
     */
    fun loadFirstPage(): y0_2<Resource<*>>
}
