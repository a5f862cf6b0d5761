/*
 * Fills a lazy list with one item per SmallRecoItemUi and hands the drawing to a renderer built
 * once for each call.
 */
package app.home.components

import androidx.compose.foundation.lazy.LazyListScope
import com.zalvilix.purplle.domain.models.SmallRecoItemUi

class ThumbnailRowContent(
    val thumbnails: List<SmallRecoItemUi>,
    val onItemFired: (SmallRecoItemUi) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val renderer = SmallRecoItemsRenderer(thumbnails, onItemFired)
        scope.items(
            count = thumbnails.size,
            key = { index -> "${thumbnails[index].hashCode()}_$index" },
            itemContent = { index -> with(renderer) { invoke(index) } }
        )
    }
}
