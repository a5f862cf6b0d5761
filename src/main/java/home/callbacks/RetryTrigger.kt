package home.callbacks

import kotlinx.coroutines.flow.Flow as y0_2

interface RetryTrigger {
    /**
     * Takes no arguments, and the retried value may be null.
     */
    fun retry(): y0_2<Any?>
}
