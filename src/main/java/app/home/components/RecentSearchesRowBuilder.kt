/*
 * Adds one RecentSearchItem per saved search to a lazy list, each itemSize dp wide. A click
 * reports both the item and its position.
 */
package app.home.components

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.local.SearchHistoryEntity
import com.zalvilix.purplle.domain.models.RecentSearchesWidgetView

/*
* Recent Searches component
* */
class RecentSearchesRowBuilder(
    private val recentSearchesWidgetView: RecentSearchesWidgetView,
    private val itemSize: Float,
    private val itemContent: (SearchHistoryEntity, Int) -> Unit
) :
    (LazyListScope) -> Unit {
    override fun invoke(LazyListScope: LazyListScope) {
        // A null items list is treated as empty, so no items are added.
        LazyListScope.itemsIndexed(recentSearchesWidgetView.items.orEmpty()) { index, item ->
            RecentSearchItem(Modifier.width(itemSize.dp), item) { itemContent(item, index) }
        }
    }

}
