/*
 * Wraps a thumbnail item callback as a function object, forwarding the item and its index
 * unchanged.
 */
package app.home2

import com.zalvilix.purplle.domain.models.ThumbnailItemUi

class ThumbnailClickHandler(
    private val onItemClick: (ThumbnailItemUi, Int) -> Unit
) : (ThumbnailItemUi, Int) -> Unit {

    override fun invoke(thumbnailItem: ThumbnailItemUi, index: Int) {
        onItemClick(thumbnailItem, index)
    }
}
