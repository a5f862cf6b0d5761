package home.callbacks

import kotlinx.coroutines.flow.Flow as y0_2

interface KeyLoader {
    /**
     * apiPath is the only lookup input, and the result may be null.
     */
    fun loadByKey(apiPath: String): y0_2<Any?>
}
