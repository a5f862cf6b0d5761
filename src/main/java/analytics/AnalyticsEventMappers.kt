package analytics

import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.data.dto.common.ItemMetaDataDto
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.data.model.RecoEventData
import com.zalvilix.purplle.domain.models.BannerItemUi
import com.zalvilix.purplle.domain.models.CoverWidgetView
import com.zalvilix.purplle.domain.models.GridItemUi
import com.zalvilix.purplle.domain.models.ThumbnailItemUi
import com.zalvilix.purplle.domain.models.WidgetView
import app.model2.ProductDetails2
import ui.model.RecoItemUi

/** Maps a click-stream analytics event to a product-search meta tracking event. */
internal fun AnalyticsEvent.ClickStreamEvent.toSearchAnalyticsEvent(): ProductDetails2 =
    AnalyticsTracker.buildClickStreamEvent(null, null, "search", null, null, iconSelectName, iconSelectValue, null, null)

/** Builds the feature-click analytics event for a banner item. */
internal fun BannerItemUi.toBannerItemEvent(
    pageData: EventData?,
    widgetIndex: Int,
    itemIndex: Int,
    referrerPageType: String?,
    referrerPageTypeValue: String?,
): AnalyticsEvent.FeatureClickEvent = AnalyticsEvent.FeatureClickEvent(
    targetEntityType = event?.targetEntityType,
    targetEntityValue = event?.targetEntityId,
    featureType = event?.featureType,
    featureValue = event?.featureValue,
    itemPosition = itemIndex + 1,
    pageType = pageData?.pageType,
    pageTypeValue = pageData?.pageTypeValue,
    pageTitle = pageData?.pageTitle,
    xId = event?.xId,
    thirdPartyEventData = if (thirdPartyEventParam.isNullOrEmpty()) null else thirdPartyEventParam,
    featurePosition = (widgetIndex + 1).toString(),
    referrerPageType = referrerPageType,
    referrerPageTypeValue = referrerPageTypeValue,
)

/** Builds the feature-click analytics event for a cover item. */
internal fun CoverWidgetView.toCoverItemEvent(
    pageData: EventData?,
    widgetIndex: Int,
    referrerPageType: String?,
    referrerPageTypeValue: String?,
): AnalyticsEvent.FeatureClickEvent = AnalyticsEvent.FeatureClickEvent(
    targetEntityType = event?.targetEntityType,
    targetEntityValue = event?.targetEntityId,
    featureType = event?.featureType,
    featureValue = event?.featureValue,
    itemPosition = event?.itemPosition ?: 0,
    pageType = pageData?.pageType,
    pageTypeValue = pageData?.pageTypeValue,
    pageTitle = pageData?.pageTitle,
    xId = event?.xId,
    thirdPartyEventData = "",
    featurePosition = (widgetIndex + 1).toString(),
    referrerPageType = referrerPageType,
    referrerPageTypeValue = referrerPageTypeValue,
)

/** Builds the feature-click analytics event for a grid item. */
internal fun GridItemUi.toGridItemEvent(
    pageData: EventData?,
    widgetIndex: Int,
    itemIndex: Int,
    referrerPageType: String?,
    referrerPageTypeValue: String?,
): AnalyticsEvent.FeatureClickEvent = AnalyticsEvent.FeatureClickEvent(
    targetEntityType = event?.targetEntityType,
    targetEntityValue = event?.targetEntityId,
    featureType = event?.featureType,
    featureValue = event?.featureValue,
    itemPosition = itemIndex + 1,
    pageType = pageData?.pageType,
    pageTypeValue = pageData?.pageTypeValue,
    pageTitle = pageData?.pageTitle,
    xId = event?.xId,
    thirdPartyEventData = if (thirdPartyEventParam.isNullOrEmpty()) null else thirdPartyEventParam,
    featurePosition = (widgetIndex + 1).toString(),
    referrerPageType = referrerPageType,
    referrerPageTypeValue = referrerPageTypeValue,
)

/** Builds the feature-click analytics event for a thumbnail item. */
internal fun ThumbnailItemUi.toThumbnailItemEvent(
    pageData: EventData?,
    widgetIndex: Int,
    itemIndex: Int,
    referrerPageType: String?,
    referrerPageTypeValue: String?,
): AnalyticsEvent.FeatureClickEvent = AnalyticsEvent.FeatureClickEvent(
    targetEntityType = event?.targetEntityType,
    targetEntityValue = event?.targetEntityId,
    featureType = event?.featureType,
    featureValue = event?.featureValue,
    itemPosition = itemIndex + 1,
    pageType = pageData?.pageType,
    pageTypeValue = pageData?.pageTypeValue,
    pageTitle = pageData?.pageTitle,
    xId = event?.xId,
    thirdPartyEventData = if (thirdPartyEventParam.isNullOrEmpty()) null else thirdPartyEventParam,
    featurePosition = (widgetIndex + 1).toString(),
    referrerPageType = referrerPageType,
    referrerPageTypeValue = referrerPageTypeValue,
)

/** Builds the page-impression analytics event for a banner item. */
internal fun BannerItemUi.toBannerPageEvent(
    pageData: EventData?,
    widgetIndex: Int,
    widget: WidgetView,
    itemIndex: Int,
): AnalyticsEvent.FeatureImpressionEvent = AnalyticsEvent.FeatureImpressionEvent(
    featureType = arrayListOf(event?.featureType.orEmpty()),
    itemPosition = arrayListOf(event?.itemPosition ?: 0),
    targetEntityId = arrayListOf(event?.targetEntityId.orEmpty()),
    featurePosition = (widgetIndex + 1).toString(),
    xId = event?.xId,
    featureValue = arrayListOf(event?.featureValue.orEmpty()),
    targetEntityType = arrayListOf(event?.targetEntityType.orEmpty()),
    targetEntityValue = arrayListOf(event?.targetEntityId.orEmpty()),
    pageType = pageData?.pageType,
    pageTypeValue = pageData?.pageTypeValue,
    pageTitle = pageData?.pageTitle,
    eventViewType = "page",
    pageNumber = 0,
    isRecommendationWidget = event?.featureType.equals("recommendation", ignoreCase = false),
    thirdPartyEventData = if (thirdPartyEventParam.isNullOrEmpty()) arrayListOf() else arrayListOf(thirdPartyEventParam),
    widget = widget,
    itemIndex = itemIndex,
)

/** Builds the page-impression analytics event for a cover item. */
internal fun CoverWidgetView.toCoverPageEvent(
    pageData: EventData?,
    widgetIndex: Int,
    widget: WidgetView,
): AnalyticsEvent.FeatureImpressionEvent = AnalyticsEvent.FeatureImpressionEvent(
    featureType = arrayListOf(event?.featureType.orEmpty()),
    itemPosition = arrayListOf(event?.itemPosition ?: 0),
    targetEntityId = arrayListOf(event?.targetEntityId.orEmpty()),
    featurePosition = (widgetIndex + 1).toString(),
    xId = event?.xId,
    featureValue = arrayListOf(event?.featureValue.orEmpty()),
    targetEntityType = arrayListOf(event?.targetEntityType.orEmpty()),
    targetEntityValue = arrayListOf(event?.targetEntityId.orEmpty()),
    pageType = pageData?.pageType,
    pageTypeValue = pageData?.pageTypeValue,
    pageTitle = pageData?.pageTitle,
    eventViewType = "page",
    pageNumber = 0,
    isRecommendationWidget = event?.featureType.equals("recommendation", ignoreCase = false),
    thirdPartyEventData = arrayListOf(),
    widget = widget,
    itemIndex = 0,
)

/** Builds the page-impression analytics event for a grid item. */
internal fun GridItemUi.toGridPageEvent(
    pageData: EventData?,
    widgetIndex: Int,
    widget: WidgetView,
    itemIndex: Int,
): AnalyticsEvent.FeatureImpressionEvent = AnalyticsEvent.FeatureImpressionEvent(
    featureType = arrayListOf(event?.featureType.orEmpty()),
    itemPosition = arrayListOf(event?.itemPosition ?: 0),
    targetEntityId = arrayListOf(event?.targetEntityId.orEmpty()),
    featurePosition = (widgetIndex + 1).toString(),
    xId = event?.xId,
    featureValue = arrayListOf(event?.featureValue.orEmpty()),
    targetEntityType = arrayListOf(event?.targetEntityType.orEmpty()),
    targetEntityValue = arrayListOf(event?.targetEntityId.orEmpty()),
    pageType = pageData?.pageType,
    pageTypeValue = pageData?.pageTypeValue,
    pageTitle = pageData?.pageTitle,
    eventViewType = "page",
    pageNumber = 0,
    isRecommendationWidget = event?.featureType.equals("recommendation", ignoreCase = false),
    thirdPartyEventData = if (thirdPartyEventParam.isNullOrEmpty()) arrayListOf() else arrayListOf(thirdPartyEventParam),
    widget = widget,
    itemIndex = itemIndex,
)

/** Builds the page-impression analytics event for a thumbnail item. */
internal fun ThumbnailItemUi.toThumbnailPageEvent(
    pageData: EventData?,
    widgetIndex: Int,
    widget: WidgetView,
    itemIndex: Int,
): AnalyticsEvent.FeatureImpressionEvent = AnalyticsEvent.FeatureImpressionEvent(
    featureType = arrayListOf(event?.featureType.orEmpty()),
    itemPosition = arrayListOf(event?.itemPosition ?: 0),
    targetEntityId = arrayListOf(event?.targetEntityId.orEmpty()),
    featurePosition = (widgetIndex + 1).toString(),
    xId = event?.xId,
    featureValue = arrayListOf(event?.featureValue.orEmpty()),
    targetEntityType = arrayListOf(event?.targetEntityType.orEmpty()),
    targetEntityValue = arrayListOf(event?.targetEntityId.orEmpty()),
    pageType = pageData?.pageType,
    pageTypeValue = pageData?.pageTypeValue,
    pageTitle = pageData?.pageTitle,
    eventViewType = "page",
    pageNumber = 0,
    isRecommendationWidget = event?.featureType.equals("recommendation", ignoreCase = false),
    thirdPartyEventData = if (thirdPartyEventParam.isNullOrEmpty()) arrayListOf() else arrayListOf(thirdPartyEventParam.orEmpty()),
    widget = widget,
    itemIndex = itemIndex,
)

/** Builds a page-view analytics event from raw [EventData]. */
internal fun EventData.toPageEvent(): AnalyticsEvent.PageViewEvent = AnalyticsEvent.PageViewEvent(
    pageType = pageType.orEmpty(),
    pageTitle = pageTitle,
    pageTypeValue = pageTypeValue,
    targetEntityType = targetEntityType,
    targetEntityId = targetEntityValue,
    xId = xID,
)

/** Builds the widget-click analytics event for a recommendation item. */
internal fun RecoEventData.toRecoItemEvent(
    pageData: EventData?,
    widgetIndex: Int,
    itemIndex: Int,
    referrerPageType: String?,
    referrerPageTypeValue: String?,
): AnalyticsEvent.WidgetClickEvent = AnalyticsEvent.WidgetClickEvent(
    targetEntityType = meta?.targetEntityType,
    targetEntityValue = meta?.targetEntityId,
    featureType = meta?.featureType,
    featureValue = meta?.featureValue,
    targetEntityId = meta?.targetEntityId,
    stockStatus = meta?.stockStatus,
    categoryName = categoryName,
    mrp = meta?.mrp,
    brandName = brandName,
    itemPosition = itemIndex + 1,
    pageType = pageData?.pageType,
    productName = productName,
    ourPrice = meta?.ourPrice,
    offerPrice = meta?.offerPrice,
    brandId = brandId,
    referrerPageType = referrerPageType,
    thirdPartyEventParam = if (this.thirdPartyEventParam.isNullOrEmpty()) null else this.thirdPartyEventParam,
    widgetId = meta?.widgetId,
    categoryId = categoryId,
    referrerPageTypeValue = referrerPageTypeValue,
    pageTypeValue = pageData?.pageTypeValue,
    pageTitle = pageData?.pageTitle,
    xId = meta?.xId,
    thirdPartyEventData = thirdPartyEventParam,
    featurePosition = (widgetIndex + 1).toString(),
    targetType = meta?.targetType,
    targetTypeValue = meta?.targetTypeValue,
)

/** Builds the page-impression analytics event for a recommendation item. */
internal fun RecoItemUi.toRecoPageEvent(
    pageData: EventData?,
    widgetIndex: Int,
    widget: WidgetView,
    itemIndex: Int,
): AnalyticsEvent.WidgetImpressionEvent = AnalyticsEvent.WidgetImpressionEvent(
    featureType = arrayListOf(event?.meta?.featureType.orEmpty()),
    itemPosition = arrayListOf(event?.meta?.itemPosition ?: 0),
    targetEntityId = arrayListOf(event?.meta?.targetEntityId.orEmpty()),
    featurePosition = (widgetIndex + 1).toString(),
    xId = event?.meta?.xId,
    featureValue = arrayListOf(event?.meta?.featureValue.orEmpty()),
    targetEntityType = arrayListOf(event?.meta?.targetEntityType.orEmpty()),
    targetEntityValue = arrayListOf(event?.meta?.targetEntityId.orEmpty()),
    pageType = pageData?.pageType,
    pageTypeValue = pageData?.pageTypeValue,
    pageTitle = pageData?.pageTitle,
    isRecommendationWidget = event?.meta?.featureType.equals("recommendation", ignoreCase = false),
    thirdPartyEventData = arrayListOf(event?.thirdPartyEventParam.orEmpty()),
    widget = widget,
    itemIndex = itemIndex,
    stockStatus = stockStatus,
    mrp = dataPricing?.price,
    offerPrice = dataPricing?.offerPrice,
    ourPrice = event?.meta?.ourPrice,
    targetType = event?.meta?.targetType,
    targetTypeValue = event?.meta?.targetTypeValue,
    widgetId = event?.meta?.widgetId,
)
