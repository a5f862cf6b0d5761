/*
 * Supplies the content of each thumbnail row item using an explicit Composer and changed-bit
 * argument. For each index it reads the thumbnail, keeps an impression adapter in the composer's
 * remembered slot and composes CircularImage, or it skips the group when nothing it reads has
 * changed.
 */
package app.home.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.zalvilix.purplle.domain.models.ThumbnailItemUi

/**
 * Item content of the circular thumbnail row, written in the composer-passing form.
 */
class ThumbnailItemContent(
    val thumbnails: List<ThumbnailItemUi>,
    val onWidgetClick: (item: ThumbnailItemUi, index: Int) -> Unit,
    val size: Float,
    val context: Context,
    val onFeatureImpression: (item: ThumbnailItemUi, index: Int) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        itemScope: LazyItemScope,
        itemIndex: Int,
        composer: Composer,
        changed: Int
    ) {
        // When the caller left the itemIndex bits unset, they are filled from composer.changed: 32
        // if the index differs from last time, 16 if not.
        val c = if ((changed and 0x30) == 0) {
            changed or if (composer.changed(itemIndex)) 32 else 16
        } else {
            changed
        }
        // Composition runs unless the masked bits equal 144; in that case the group is skipped
        // below.
        if (composer.shouldExecute((c and 0x91) != 144, c and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(1184860569, c, -1, "com.zalvilix.purplle.activity.home.components.CircularThumbnailWidget.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CircularThumbnailWidget.kt:126)")
            }
            val item = thumbnails[itemIndex]
            // The impression callback is reused until the index or the callback changes
            val invalid = composer.changed(onFeatureImpression) or ((c and 0x70) == 32)
            var impression = composer.rememberedValue()
            // The adapter is also built on first composition, while the slot still holds
            // Composer.Empty.
            if (invalid || impression === Composer.Empty) {
                impression = ThumbnailClickAdapter(itemIndex, onFeatureImpression)
                composer.updateRememberedValue(impression)
            }
            // The last argument passes on this item's changed bits, shifted left by 3 and masked
            // with 896.
            CircularImage(
                onWidgetClick,
                item,
                itemIndex,
                size,
                context,
                item.imageUrl,
                impression as (ThumbnailItemUi) -> Unit,
                composer,
                (c shl 3) and 896
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
