package home.callbacks

import kotlinx.coroutines.flow.Flow as y0_2

interface DataLoader {
    /**
     * searchQuery may be null, and so may the loaded list.
     */
    fun loadData(type: String, searchQuery: String?): y0_2<List<Any>?>
    fun loadDefault(): y0_2<List<Any>?>
}
