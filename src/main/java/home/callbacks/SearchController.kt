package home.callbacks

import kotlinx.coroutines.flow.Flow

interface SearchController {
    fun search(query: String): Flow<Any?>
    /**
     * Takes no query, unlike search, and either result may be null.
     */
    fun reset(): Flow<Any?>
}
