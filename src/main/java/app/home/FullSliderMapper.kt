/*
 * Builds the header slider widget from a list of WidgetItems, keeping only items that have an
 * image and turning each into a banner with its link, deep link and event data. The widget's
 * aspect ratio comes from the first kept item, and the widget id is fixed.
 */
package app.home

import com.zalvilix.purplle.domain.models.BannerItemUi
import com.zalvilix.purplle.domain.models.FullSliderWidgetView
import com.zalvilix.purplle.data.dto.common.ItemMetaDataDto
import com.zalvilix.purplle.model.home.WidgetItems

object FullSliderMapper {

    /**
     * Lets Java callers use this as a static method on FullSliderMapper.
     */
    @JvmStatic
    fun toFullSliderWidgetView(
        widgetItems: List<WidgetItems>?
    ): FullSliderWidgetView {
        // A null list gives no banners; banner order and positions are those left after the
        // filter.
        val sliderItems = widgetItems?.filter { item ->
            !item.imageUrl.isNullOrBlank()
        } ?: emptyList()

        val images: List<BannerItemUi> = sliderItems.map { item ->
            BannerItemUi(
                mobileImage = item.imageUrl,
                linkUrl = item.linkUrl,
                linkDeeplink = item.deepLinkUrl,
                event = item.eventData?.let {
                    // Only six tracking fields come from the item's event data; the remaining
                    // seven are null.
                    ItemMetaDataDto(
                        featureType = it.featureType,
                        featureValue = it.featureValue,
                        itemPosition = it.itemPosition,
                        targetEntityId = it.targetEntityId,
                        targetEntityType = it.targetEntityType,
                        xId = it.xId,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                },
                eventFired = false,
                thirdPartyEventParam = item.thirdPartyEventParams?.toString()
            )
        }

        // The aspect ratio comes from the first kept item, not the first item given; a missing or
        // unparsable value gives 1f.
        val firstItem = sliderItems.firstOrNull()

        // isActive is false when no item had an image, even though the widget is still returned.
        return FullSliderWidgetView(
            widgetId = "visual_filter_header",
            viewHeight = 1f,
            title = null,
            subtitle = null,
            styleVariant = null,
            banners = images,
            apiUrl = null,
            aspectRatio = firstItem?.aspectRatio?.toFloatOrNull() ?: 1f,
            isActive = images.isNotEmpty()
        )
    }
}
