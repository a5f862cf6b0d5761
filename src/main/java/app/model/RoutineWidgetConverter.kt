@file:JvmName("RoutineWidgetConverter")

package app.model

import com.zalvilix.purplle.compose.views.routineWidget.dto.RoutineWidgetDto

/**
 * Maps the routine widget's response to what the routine row shows. Prefers the white small image,
 * then the mobile image; the first selected item is the page both the pager and the stepper start
 * on (none selected leaves the index null, which starts them at 0).
 */
fun RoutineWidgetDto.toRoutineWidget(): RoutineWidgetView {
    val itemsUi = items.orEmpty().map { item ->
        RoutineItemUi(
            id = item.id,
            xId = item.xId,
            name = item.name?.let { Title(it.highlights, it.text) },
            stepName = item.stepName,
            imageUrl = if (!item.whiteSmallImageUrl.isNullOrEmpty()) item.whiteSmallImageUrl else item.mobileImageUrl,
            tag = item.useCase,
            isSelected = item.isSelected ?: false,
            deeplink = item.linkDeeplink,
            discount = item.discount,
            avgRating = item.avgRating,
            totalRating = item.totalRating,
            ourPrice = item.ourPrice,
            price = item.price,
            stockStatus = item.stockStatus,
            categoryId = item.categoryId,
            categoryName = item.categoryName,
            brandId = item.brandId,
            brandName = item.brandName,
            preloadVideo = item.pdpPreloadMedia?.firstOrNull()
        )
    }
    return RoutineWidgetView(
        widgetId = widgetId,
        viewDto = this,
        itemsUi = itemsUi,
        title = title?.let { Title(it.highlights, it.text) },
        style = style,
        widgetType = widgetType,
        xId = xId,
        initialSelectedIndex = itemsUi.indexOfFirst { it.isSelected }.takeIf { it >= 0 }
    )
}
