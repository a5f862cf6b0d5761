/*
 * Acts as a function that adds one item per element of items to a lazy list scope, keyed by
 * ItemHashCodeFunction over the list. Each item's content is delegated to a CopyClickListener
 * built from all the constructor values plus the item's index.
 */
package app.home.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

class LazyRowContent(
    val items: List<Any>,
    val itemSpacing: Float,
    val itemContent: @Composable () -> Unit,
    val headerContent: @Composable () -> Unit,
    val itemKeys: List<Any>,
    val footerContent: @Composable () -> Unit
): Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        val itemsSize = items.size
        p1.items(
            itemsSize,
            key = ItemHashCodeFunction(items)
        ) { index ->
        CopyClickListener(items, itemSpacing, itemContent, headerContent, itemKeys, footerContent)(this, index)
        }
    }
}
