/*
 * Maps a view DTO to a thumbnail slider widget, one thumbnail per home item, with each item's
 * third-party recommendation serialized to JSON. Only a missing item list gives null; a missing
 * widgetId becomes an empty id.
 */
package app.home

import com.zalvilix.purplle.data.dto.common.HomeItemDto
import com.zalvilix.purplle.data.dto.common.ViewDto
import com.zalvilix.purplle.domain.models.ThumbnailItemUi
import com.zalvilix.purplle.domain.models.ThumbnailWidgetView
import app.helpers.isAsyncMode

internal fun HomeItemDto.toThumbnailItemUi() = ThumbnailItemUi(
    imageUrl      = mImage,
    deepLink      = linkDeeplink,
    aspectRatio   = mAspectRatio,
    event         = meta,
    thirdPartyEventParam = thirdPartyToJson(thirdPartyRecommendation)
)

internal fun ViewDto.toThumbnailWidgetView(): ThumbnailWidgetView? {
    val items = homeItemDtos?.map { it.toThumbnailItemUi() } ?: return null
    // The slider is shown when loading is async or at least one thumbnail exists, so an empty
    // non-async list is built but hidden.
    val shouldShow = isAsyncMode(loadType) || items.isNotEmpty()

    // styleVariant defaults to 1 when missing or not a number; aspectRatio is the first item's.
    return ThumbnailWidgetView(
        "thumbnail_slider",
        widgetId ?: "",
        bgHex,
        imageUrl,
        1.0f,
        loadType == "async",
        shouldShow,
        isAsyncMode(loadType),
        apiUrl,
        this,
        title,
        styleVariant = styleVariant?.toFloatOrNull() ?: 1f,
        thumbnails   = items,
        aspectRatio  = homeItemDtos?.firstOrNull()?.mAspectRatio?.toFloatOrNull(),
        styleType    = styleType
    )
}
