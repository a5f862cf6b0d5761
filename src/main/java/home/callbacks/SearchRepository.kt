/*
 * Declares search by query and a reset, both as untyped flows.
 */
package home.callbacks

import kotlinx.coroutines.flow.Flow

interface SearchRepository {
    fun search(query: String): Flow<Any?>
    fun reset(): Flow<Any?>
}
