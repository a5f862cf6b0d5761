/*
 * Renders one pager page from a list of nullable items. It wraps the shared callbacks so each
 * reports the page index it was built for, then hands the item, modifier and callbacks to Content.
 */
package app.compose.layout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.model.RoutineItemUi

class PagerItemContent(
    val items: List<RoutineItemUi?>,
    val headerContent: (RoutineItemUi, index: Int) -> Unit,
    val onIndexChanged: (RoutineItemUi, index: Int) -> Unit,
    val onItemAction: (RoutineItemUi, index: Int) -> Unit,
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, index: Int) {
        val item = items[index]
        // A null entry renders nothing.
        if (item != null) {
            val modifier = Modifier
                .fillMaxWidth()
            // Keyed on the callback and index, so recomposing the same page reuses the wrapper
            // instead of allocating a new one. The wrapper always reports this page's index,
            // whatever index it is invoked with.
            val onItemIndexed = remember(onIndexChanged, index) { ItemIndexCallback(index, onIndexChanged) }
            val onAction = remember(onItemAction, item, index) { { onItemAction.invoke(item, index) } }
            Content(modifier, item, index, headerContent, onItemIndexed, onAction)
        }
    }
}
