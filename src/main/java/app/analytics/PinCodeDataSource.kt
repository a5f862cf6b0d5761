package app.analytics

import com.zalvilix.purplle.domain.models.Resource
import home.callbacks.LocalDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Pin code data source - exposes the stored PIN code response as a Flow.
 */
class PinCodeDataSource : LocalDataRepository {
    /**
     * Each collection creates a new PinCodeFlow, so the stored value is read again every time.
     */
    override fun loadFirstPage(): Flow<Resource<*>> = flow { PinCodeFlow()(this) }
}
