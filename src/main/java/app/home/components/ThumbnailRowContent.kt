package app.home.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import com.zalvilix.purplle.domain.models.ThumbnailItemUi

class ThumbnailRowContent(
    val thumbnails: List<ThumbnailItemUi>,
    val onItemFired: (ThumbnailItemUi) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = thumbnails.size,
            key = { index -> "${thumbnails[index].hashCode()}_$index" },
            itemContent = composableLambdaInstance(2070292456, true, SmallRecoItemsRenderer(thumbnails, onItemFired))
        )
    }
}
