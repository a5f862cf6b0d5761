package home.callbacks

import kotlinx.coroutines.flow.Flow as y0_2

interface ItemsLoader {
    /**
     * Loads either by a list of titles or by a single id.
     */
    fun loadItems(titles: List<String>): y0_2<List<Any>?>
    fun loadById(id: String): y0_2<Any?>
}
