/*
 * Emits one lazy-list row per search history entry as a white RecentSearchItem of the given width,
 * and reports each tap with the entry and its index.
 */
package app.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.data.local.SearchHistoryEntity

fun LazyListScope.TabItemContent(
    tabWidth: Float,
    list: List<SearchHistoryEntity?>,
    onItemClick: (SearchHistoryEntity, Int) -> Unit
) =
    itemsIndexed(list)
    { index, item ->
        // Null entries render nothing
        item?.let {
            // The index counts null entries too, so tapping b in [a, null, b] passes 2.
            RecentSearchItem(
                Modifier
                    .width(tabWidth.dp)
                    .background(
                        Color.White
                    ), it,
                { onItemClick(it, index) }
            )
        }

    }
