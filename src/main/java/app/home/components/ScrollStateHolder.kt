/*
 * Pairs a scroll state with a coroutine scope and a nullable pending index.
 */
package app.home.components

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

class ScrollStateHolder(val scrollState: ScrollState, val coroutineScope: CoroutineScope) {
    var pendingScrollIndex: Int? = null
}
