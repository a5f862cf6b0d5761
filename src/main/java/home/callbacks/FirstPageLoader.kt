package home.callbacks

import kotlinx.coroutines.flow.Flow as y0_2

interface FirstPageLoader {
    /**
     * Takes no arguments, and the loaded value may be null.
     */
    fun loadFirstPage(): y0_2<Any?>
}
