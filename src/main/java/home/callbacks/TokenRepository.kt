/*
 * Declares a single retry operation exposed as an untyped flow.
 */
package home.callbacks

import kotlinx.coroutines.flow.Flow

interface TokenRepository {
    fun retry(): Flow<Any?>
}
