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
    AnalyticsTracker.newMetaTrackingEvent(
        targetEntityType = null,
        targetEntityId = null,
        featureCategory = "search",
        itemPosition = null,
        xid = "",
        featureType = iconSelectName,
        featureValue = iconSelectValue,
        targetType = null,
        targetTypeValue = null,
    )

/** Builds the feature-click analytics event for a banner item. */
internal fun BannerItemUi.toBannerItemEvent(
    pageData: EventData?,
    widgetIndex: Int,
    itemIndex: Int,
    referrerPageType: String?,
    referrerPageTypeValue: String?,
): AnalyticsEvent.FeatureClickEvent = AnalyticsEvent.FeatureClickEvent(
    targetEntityType = event?.targetEntityType,
    targetEntityId = event?.targetEntityId,
    featureType = event?.featureType,
    featureValue = event?.featureValue,
    itemPosition = itemIndex + 1,
    pageType = pageData?.pageType,
    pageTypeValue = pageData?.pageTypeValue,
    pageTitle = pageData?.pageTitle,
    xId = event?.xId,
    thirdPartyEventParam = if (thirdPartyEventParam.isNullOrEmpty()) null else thirdPartyEventParam,
    widgetIndex = (widgetIndex + 1).toString(),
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
    targetEntityId = event?.targetEntityId,
    featureType = event?.featureType,
    featureValue = event?.featureValue,
    itemPosition = event?.itemPosition ?: 0,
    pageType = pageData?.pageType,
    pageTypeValue = pageData?.pageTypeValue,
    pageTitle = pageData?.pageTitle,
    xId = event?.xId,
    thirdPartyEventParam = "",
    widgetIndex = (widgetIndex + 1).toString(),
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
    targetEntityId = event?.targetEntityId,
    featureType = event?.featureType,
    featureValue = event?.featureValue,
    itemPosition = itemIndex + 1,
    pageType = pageData?.pageType,
    pageTypeValue = pageData?.pageTypeValue,
    pageTitle = pageData?.pageTitle,
    xId = event?.xId,
    thirdPartyEventParam = if (thirdPartyEventParam.isNullOrEmpty()) null else thirdPartyEventParam,
    widgetIndex = (widgetIndex + 1).toString(),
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
    targetEntityId = event?.targetEntityId,
    featureType = event?.featureType,
    featureValue = event?.featureValue,
    itemPosition = itemIndex + 1,
    pageType = pageData?.pageType,
    pageTypeValue = pageData?.pageTypeValue,
    pageTitle = pageData?.pageTitle,
    xId = event?.xId,
    thirdPartyEventParam = if (thirdPartyEventParam.isNullOrEmpty()) null else thirdPartyEventParam,
    widgetIndex = (widgetIndex + 1).toString(),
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
    featureType = arrayListOf(event?.featureType),
    featurePosition = arrayListOf(event?.itemPosition ?: 0),
    targetEntityType = arrayListOf(event?.targetEntityId),
    widgetId = (widgetIndex + 1).toString(),
    xId = event?.xId,
    featureValue = arrayListOf(event?.featureValue),
    targetType = arrayListOf(event?.targetEntityType),
    targetTypeValue = arrayListOf(event?.targetEntityId),
    pageType = pageData?.pageType,
    pageTypeValue = pageData?.pageTypeValue,
    pageTitle = pageData?.pageTitle,
    referrerPageType = "page",
    referrerPosition = 0,
    isRecommendation = event?.featureType.equals("recommendation", ignoreCase = false),
    thirdPartyParams = if (thirdPartyEventParam.isNullOrEmpty()) arrayListOf() else arrayListOf(thirdPartyEventParam),
    widget = widget,
    widgetPosition = itemIndex,
)

/** Builds the page-impression analytics event for a cover item. */
internal fun CoverWidgetView.toCoverPageEvent(
    pageData: EventData?,
    widgetIndex: Int,
    widget: WidgetView,
): AnalyticsEvent.FeatureImpressionEvent = AnalyticsEvent.FeatureImpressionEvent(
    featureType = arrayListOf(event?.featureType),
    featurePosition = arrayListOf(event?.itemPosition ?: 0),
    targetEntityType = arrayListOf(event?.targetEntityId),
    widgetId = (widgetIndex + 1).toString(),
    xId = event?.xId,
    featureValue = arrayListOf(event?.featureValue),
    targetType = arrayListOf(event?.targetEntityType),
    targetTypeValue = arrayListOf(event?.targetEntityId),
    pageType = pageData?.pageType,
    pageTypeValue = pageData?.pageTypeValue,
    pageTitle = pageData?.pageTitle,
    referrerPageType = "page",
    referrerPosition = 0,
    isRecommendation = event?.featureType.equals("recommendation", ignoreCase = false),
    thirdPartyParams = arrayListOf(),
    widget = widget,
    widgetPosition = 0,
)

/** Builds the page-impression analytics event for a grid item. */
internal fun GridItemUi.toGridPageEvent(
    pageData: EventData?,
    widgetIndex: Int,
    widget: WidgetView,
    itemIndex: Int,
): AnalyticsEvent.FeatureImpressionEvent = AnalyticsEvent.FeatureImpressionEvent(
    featureType = arrayListOf(event?.featureType),
    featurePosition = arrayListOf(event?.itemPosition ?: 0),
    targetEntityType = arrayListOf(event?.targetEntityId),
    widgetId = (widgetIndex + 1).toString(),
    xId = event?.xId,
    featureValue = arrayListOf(event?.featureValue),
    targetType = arrayListOf(event?.targetEntityType),
    targetTypeValue = arrayListOf(event?.targetEntityId),
    pageType = pageData?.pageType,
    pageTypeValue = pageData?.pageTypeValue,
    pageTitle = pageData?.pageTitle,
    referrerPageType = "page",
    referrerPosition = 0,
    isRecommendation = event?.featureType.equals("recommendation", ignoreCase = false),
    thirdPartyParams = if (thirdPartyEventParam.isNullOrEmpty()) arrayListOf() else arrayListOf(thirdPartyEventParam),
    widget = widget,
    widgetPosition = itemIndex,
)

/** Builds the page-impression analytics event for a thumbnail item. */
internal fun ThumbnailItemUi.toThumbnailPageEvent(
    pageData: EventData?,
    widgetIndex: Int,
    widget: WidgetView,
    itemIndex: Int,
): AnalyticsEvent.FeatureImpressionEvent = AnalyticsEvent.FeatureImpressionEvent(
    featureType = arrayListOf(event?.featureType),
    featurePosition = arrayListOf(event?.itemPosition ?: 0),
    targetEntityType = arrayListOf(event?.targetEntityId),
    widgetId = (widgetIndex + 1).toString(),
    xId = event?.xId,
    featureValue = arrayListOf(event?.featureValue),
    targetType = arrayListOf(event?.targetEntityType),
    targetTypeValue = arrayListOf(event?.targetEntityId),
    pageType = pageData?.pageType,
    pageTypeValue = pageData?.pageTypeValue,
    pageTitle = pageData?.pageTitle,
    referrerPageType = "page",
    referrerPosition = 0,
    isRecommendation = event?.featureType.equals("recommendation", ignoreCase = false),
    thirdPartyParams = if (thirdPartyEventParam.isNullOrEmpty()) arrayListOf() else arrayListOf(thirdPartyEventParam),
    widget = widget,
    widgetPosition = itemIndex,
)

/** Builds a page-view analytics event from raw [EventData]. */
internal fun EventData.toPageEvent(): AnalyticsEvent.PageViewEvent = AnalyticsEvent.PageViewEvent(
    pageType = pageType.orEmpty(),
    pageTitle = pageTitle,
    pageTypeValue = pageTypeValue,
    targetType = targetEntityType,
    targetTypeValue = targetEntityValue,
    xid = xid,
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
    targetEntityId = meta?.targetEntityId,
    featureType = meta?.featureType,
    featureValue = meta?.featureValue,
    widgetId = meta?.targetEntityId,
    stockStatus = meta?.stockStatus,
    categoryId = categoryName,
    mrp = meta?.mrp,
    brandId = brandName,
    itemPosition = itemIndex + 1,
    pageType = pageData?.pageType,
    productName = productName,
    ourPrice = meta?.ourPrice,
    offerPrice = meta?.offerPrice,
    py_brandId = brandId,
    source = referrerPageType,
    thirdPartyEventParam = if (this.thirdPartyEventParam.isNullOrEmpty()) null else this.thirdPartyEventParam,
    multiDestinationId = meta?.widgetId,
    py_categoryId = categoryId,
    referrerPageTypeValue = referrerPageTypeValue,
    pageTypeValue = pageData?.pageTypeValue,
    pageTitle = pageData?.pageTitle,
    xId = meta?.xId,
    clickId = thirdPartyEventParam,
    widgetIndex = (widgetIndex + 1).toString(),
    targetType = meta?.targetType,
    targetTypeValue = meta?.targetTypeValue,
)

/** Builds the page-impression analytics event for a recommendation item. */
internal fun RecoItemUi.toRecoPageEvent(
    pageData: EventData?,
    widgetIndex: Int,
    widget: WidgetView,
    itemIndex: Int,
): AnalyticsEvent.RecoImpressionEvent = AnalyticsEvent.RecoImpressionEvent(
    featureType = arrayListOf(event?.meta?.featureType),
    featurePosition = arrayListOf(event?.meta?.itemPosition ?: 0),
    targetEntityType = arrayListOf(event?.meta?.targetEntityId),
    widgetId = (widgetIndex + 1).toString(),
    xId = event?.meta?.xId,
    featureValue = arrayListOf(event?.meta?.featureValue),
    targetType = arrayListOf(event?.meta?.targetEntityType),
    targetTypeValue = arrayListOf(event?.meta?.targetEntityId),
    pageType = pageData?.pageType,
    pageTypeValue = pageData?.pageTypeValue,
    pageTitle = pageData?.pageTitle,
    isRecommendation = event?.meta?.featureType.equals("recommendation", ignoreCase = false),
    thirdPartyParams = arrayListOf(event?.thirdPartyEventParam),
    widget = widget,
    widgetPosition = itemIndex,
    stockStatus = stockStatus,
    mrp = dataPricing?.price,
    offerPrice = dataPricing?.offerPrice,
    ourPrice = dataPricing?.offerPrice,
    py_productTypeId = event?.meta?.targetType,
    py_productTypeValue = event?.meta?.targetTypeValue,
    py_widgetInstanceId = event?.meta?.widgetId,
)
