/*
 * Emits Loading, then reads recent search patterns from the local database and wraps them in a
 * widget view with the localized "recent searches" title and a flag saying whether any exist. A
 * failure emits a single Error and stops.
 */
package app.analytics

import com.zalvilix.purplle.R
import com.zalvilix.purplle.database.db.AppDatabase
import com.zalvilix.purplle.domain.models.RecentSearchesWidgetView
import com.zalvilix.purplle.domain.models.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow builder for recent searches retrieval.
 * Returns widget view with recent search patterns.
 */
internal class RecentSearchesFlow(private val repository: SearchRepositoryImpl) {
    suspend operator fun invoke(collector: FlowCollector<Resource<*>>) {
        collector.emit(Resource.Loading<Any>())
        val widgetView = try {
            val recentSearches = AppDatabase.getInstance(repository.context)
                .pluginPatternDao()
                .recent
            // A null list counts as no searches, so the flag is false for both null and empty.
            val hasSearches = recentSearches?.isNotEmpty() ?: false
            RecentSearchesWidgetView(
                repository.context.getString(R.string.recent_searches),
                recentSearches,
                hasSearches
            )
        } catch (e: Exception) {
            // The error carries no NetworkError, only the exception message; the early return
            // keeps Success from also being emitted.
            collector.emit(Resource.Error<Any>(null, e.message))
            return
        }
        collector.emit(Resource.Success(widgetView))
    }
}
