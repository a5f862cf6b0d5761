/*
 * Maps a list index to rendered content by fetching the widget at that index from items and
 * passing the index and widget to renderItem.
 */
package brividex

import com.zalvilix.purplle.domain.models.WidgetView

class IndexedItemRenderer(
    private val renderItem: WidgetIdSelector, private val items: List<WidgetView>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        // An index outside items throws IndexOutOfBoundsException.
        return items[index].let { renderItem(index, it) }
    }
}
