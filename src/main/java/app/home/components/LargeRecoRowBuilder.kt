/*
 * Fills a lazy row with one entry per thumbnail item, handing the list, width, context and both
 * callbacks to a ThumbnailItemContent that draws each entry.
 */
package app.home.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.zalvilix.purplle.domain.models.ThumbnailItemUi

class LargeRecoRowBuilder(
    private val items: List<ThumbnailItemUi>,
    private val itemContent: (ThumbnailItemUi, Int) -> Unit,
    private val itemWidth: Float,
    private val context: Context,
    private val onItemSelected: (ThumbnailItemUi, Int) -> Unit
) : (LazyListScope) -> Unit {

    /**
     * The count is items.size, so the content receives indices 0 until the list's size.
     */
    override fun invoke(scope: LazyListScope) {
        scope.items(items.size, itemContent = ThumbnailItemContent(
            items,
            itemContent,
            itemWidth,
            context,
            onItemSelected
        ))
    }
}
