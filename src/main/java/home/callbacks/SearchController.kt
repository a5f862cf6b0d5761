package home.callbacks

import kotlinx.coroutines.flow.Flow as y0_2

interface SearchController {
    fun search(query: String): y0_2<Any?>
    /**
     * Takes no query, unlike search, and either result may be null.
     */
    fun reset(): y0_2<Any?>
}
