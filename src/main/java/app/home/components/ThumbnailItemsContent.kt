/*
 * Builds the per-index content for a lazy thumbnail list. Each call reads that item's image URL,
 * using empty when it is null, and renders ThumbnailSliderImage with a click callback that adds
 * the index.
 */
package app.home.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import com.zalvilix.purplle.domain.models.ThumbnailItemUi

/**
 * The index must lie within items, or items[index] throws; the click lambda is remembered per
 * handler and index.
 */
fun thumbnailItemsContent(
    items: List<ThumbnailItemUi>,
    context: Context,
    width: Dp,
    cornerRadius: Dp,
    action: Function2<ThumbnailItemUi, Int, Unit>,
    onThumbnailClick: Function2<ThumbnailItemUi, Int, Unit>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val imageUrl = items[index].imageUrl.orEmpty()
    val onClick = remember(onThumbnailClick, index) {
        { item: ThumbnailItemUi -> onThumbnailClick(item, index) }
    }
    ThumbnailSliderImage(context, imageUrl, width, cornerRadius, action, items, index, onClick)
}
