/*
 * Adds one lazy-list entry per tag string, or none when the list is null. Each entry is rendered
 * by QuickViewProductTagItemContent.
 */
package app.cymevia.ui

class LazyRowContent(
    private val items: List<String>?
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(listScope: androidx.compose.foundation.lazy.LazyListScope) {
        listScope.items(
            count = items?.size ?: 0,
            itemContent = { index -> QuickViewProductTagItemContent(items)(this, index) }
        )
    }
}
