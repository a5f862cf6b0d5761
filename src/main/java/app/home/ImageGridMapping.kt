/*
 * Turns a view DTO's home items into an image grid widget, one grid item per DTO, with each item's
 * third-party recommendation serialized to JSON. It returns null when the item list or widgetId is
 * missing, and the aspect ratio comes from the first item.
 */
package app.home

import com.zalvilix.purplle.data.dto.common.HomeItemDto
import com.zalvilix.purplle.data.dto.common.ViewDto
import com.zalvilix.purplle.domain.models.GridItemUi
import com.zalvilix.purplle.domain.models.ImageGridWidgetView
import app.helpers.isAsyncMode

internal fun HomeItemDto.toGridItemUi() = GridItemUi(
    imageUrl      = mImage,
    deepLink      = linkDeeplink,
    event         = meta,
    thirdPartyEventParam = thirdPartyToJson(thirdPartyRecommendation)
)

internal fun ViewDto.toImageGridWidgetView(isOrb: Boolean): ImageGridWidgetView? {
    val items = homeItemDtos?.map { it.toGridItemUi() } ?: return null
    // The grid is shown when loading is async or at least one item exists, so a non-async view
    // with an empty list is built but hidden.
    val shouldShow = isAsyncMode(loadType) || items.isNotEmpty()
    return ImageGridWidgetView(
        viewType ?: "",
        0.0f,
        widgetId ?: return null,
        apiUrl ?: "",
        shouldShow,
        isAsyncMode(loadType),
        isAsyncMode(loadType),
        this,
        bgHex,
        imageUrl,
        title,
        styleVariant?.toFloatOrNull(),
        items,
        homeItemDtos?.firstOrNull()?.mAspectRatio?.toFloatOrNull(),
        isOrb
    )
}
