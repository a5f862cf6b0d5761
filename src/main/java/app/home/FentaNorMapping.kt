/*
 * Converts a possibly null FentaNor into a "thumbnail_slider" widget with one thumbnail per
 * filter. The id becomes empty when the receiver or its id is null, and a non-numeric style
 * variant or aspect ratio becomes null.
 */
package app.home

import com.zalvilix.purplle.domain.models.ThumbnailItemUi
import com.zalvilix.purplle.domain.models.ThumbnailWidgetView
import com.zalvilix.purplle.model.fentaNor.FentaNor

object FentaNorMapping {
    @JvmStatic
    fun FentaNor?.toFilterThumbnailWidgetView(): ThumbnailWidgetView {
        // A null receiver or filters list gives no thumbnails; a null filter entry still becomes
        // an item with null fields and isImpressionFired false.
        val items = this?.filters?.map { f ->
            ThumbnailItemUi(
                f?.filterMobileImage,
                null,
                null,
                f?.filterType,
                f?.filterIds,
                null,
                f?.isImpressionFired ?: false,
                null
            )
        } ?: emptyList()

        return ThumbnailWidgetView(
            "thumbnail_slider",
            this?.getxId() ?: "",
            null,
            this?.imageUrl,
            1.0f,
            isAsyncView  = false,
            isActive     = true,
            isLoading    = false,
            apiUrl       = null,
            title        = this?.title,
            styleVariant = this?.styleVariant?.toFloatOrNull(),
            thumbnails   = items,
            aspectRatio  = this?.aspectRatio?.toFloatOrNull(),
            styleType    = this?.styleType
        )
    }
}
