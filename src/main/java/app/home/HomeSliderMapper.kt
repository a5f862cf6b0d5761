/*
 * Maps a home-page ViewDto into a slider widget, turning each home item into a banner and choosing
 * the view type from the style variant.
 */
package app.home

import app.helpers.isAsyncMode
import com.zalvilix.purplle.data.dto.common.ViewDto
import com.zalvilix.purplle.domain.models.BannerItemUi
import com.zalvilix.purplle.domain.models.FullSliderWidgetView

object HomeSliderMapper {

    fun ViewDto.toSliderWidget(): FullSliderWidgetView? {

        // A null item list returns no widget at all, while an empty list still produces one.
        val sliderItems = homeItemDtos?.map { item ->
            BannerItemUi(
                mobileImage = item.mImage,
                linkUrl = item.linkUrl,
                linkDeeplink = item.linkDeeplink,
                event = item.meta,
                thirdPartyEventParam = item.thirdPartyRecommendation?.let { thirdPartyToJson(it) }
            )
        } ?: return null

        val hasItems = sliderItems.isNotEmpty()
        // The widget is active when it loads asynchronously or already has banners, so an empty,
        // non-async slider is inactive.
        val isAsync = isAsyncMode(loadType) || hasItems

        // "with_dot" selects "slider"; any other variant, including null, selects "snap_slider". A
        // missing widgetId returns null.
        return FullSliderWidgetView(
            viewType = if (styleVariant == "with_dot") "slider" else "snap_slider",
            viewHeight = 1f,
            widgetId = widgetId ?: return null,
            title = title,
            subtitle = description,
            styleVariant = styleVariant,
            banners = sliderItems,
            isAsyncView = isAsyncMode(loadType),
            isLoading = isAsyncMode(loadType),
            isActive = isAsync,
            apiUrl = apiUrl,
            aspectRatio = homeItemDtos?.firstOrNull()?.mAspectRatio?.toFloatOrNull(),
            viewDto = this
        )
    }
}
