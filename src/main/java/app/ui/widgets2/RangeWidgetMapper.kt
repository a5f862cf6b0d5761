@file:JvmName("RangeWidgetMapper")

package app.ui.widgets2

import app.range.RangeItemUi
import app.range.RangeWidgetView
import com.zalvilix.purplle.compose.views.range.dto.RangeWidgetDto

/**
 * Maps RangeWidgetDto to RangeWidgetView
 * Returns null if the dto has no items list or no widget id
 */
fun RangeWidgetDto.toRangeWidget(): RangeWidgetView? {
    val dto = this
    // A null items list drops the whole widget. An empty list still maps, but the widget is active
    // only when loadType is "async".
    val items = dto.items ?: return null

    // Map ItemDto to RangeItemUi
    val itemsUi = items.map { item ->
        RangeItemUi(
            id = item?.id.orEmpty(),
            name = item?.name,
            rangeName = item?.rangeName,
            imageUrl = when {
                // Prefers the white small image, then the mobile image. An empty string counts as
                // missing, so "" is used only when both are null or empty.
                !item?.whiteSmallImageUrl.isNullOrEmpty() -> item?.whiteSmallImageUrl
                !item?.mobileImageUrl.isNullOrEmpty() -> item?.mobileImageUrl
                else -> ""
            },
            tag = item?.useCase,
            isSelected = item?.isSelected ?: false,
            deeplink = item?.linkDeeplink,
            xId = item?.xId,
            ourPrice = item?.ourPrice,
            price = item?.price,
            stockStatus = item?.stockStatus,
            categoryId = item?.categoryId,
            categoryName = item?.categoryName,
            brandId = item?.brandId,
            brandName = item?.brandName,
            isImpressionEventFired = false,
            video = item?.pdpPreloadMedia?.firstOrNull()
        )
    }

    // Determine if it's an async view
    val isAsyncView = dto.loadType == "async"

    // Determine if it's active (has items or is async)
    val isActive = isAsyncView || itemsUi.isNotEmpty()

    // Determine if it's loading
    val isLoading = dto.loadType == "async"

    // widgetId is checked last, so a missing id returns null only after every item has been
    // mapped.
    return RangeWidgetView(
        widgetId = dto.widgetId ?: return null,
        isAsyncView = isAsyncView,
        isActive = isActive,
        isLoading = isLoading,
        apiUrl = dto.apiUrl,
        title = dto.title,
        widgetType = dto.widgetType,
        viewDto = dto,
        itemsUi = itemsUi
    )
}
