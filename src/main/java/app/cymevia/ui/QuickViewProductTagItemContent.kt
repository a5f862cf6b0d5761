/*
 * Renders the tag at the given index as a QuickViewProductTagItem, passing null when the list
 * itself is null.
 */
package app.cymevia.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class QuickViewProductTagItemContent(
    private val items: List<String>?
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val item = items?.get(index)
        QuickViewProductTagItem(item)
    }
}
