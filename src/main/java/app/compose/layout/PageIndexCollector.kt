/*
 * Writes each Int that a flow emits into the shared pageIndex state, replacing the previous value.
 */
package app.compose.layout

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

class PageIndexCollector(
    val pageIndex: MutableIntState
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        pageIndex.intValue = value
    }
}
