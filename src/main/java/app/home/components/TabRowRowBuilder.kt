/*
 * Fills a lazy row with one entry per thumbnail item, each drawn by a ThumbnailItemsContent given
 * the list, context, spacing, item width and both the click and selection callbacks.
 */
package app.home.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.zalvilix.purplle.domain.models.ThumbnailItemUi

class TabRowRowBuilder(
    private val items: List<ThumbnailItemUi>,
    private val context: Context,
    private val spacing: Float,
    private val itemWidth: Float,
    private val onClick: (ThumbnailItemUi, Int) -> Unit,
    private val onItemSelected: (ThumbnailItemUi, Int) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            items.size,
            itemContent = ThumbnailItemsContent(
                items,
                context,
                spacing,
                itemWidth,
                onClick,
                onItemSelected
            )
        )
    }
}
