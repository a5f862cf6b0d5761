/*
 * Turns each typed analytics event into the payload a tracker expects and sends it at once, with
 * the application as context. The methods are independent: each copies event fields into a
 * ProductDetails2 bean with a nested ProductOption page block, a DataLayer map, or a payload built
 * by an AnalyticsTracker factory. It then hands the payload to EventDataBuilder, AnalyticsTracker,
 * AnalyticsTracker2 or GoogleConversionTracker. No state is kept between calls and no call order
 * is needed; each send names its event with a fixed string such as add_to_cart or widget_click.
 */
package app.analytics

import analytics.AnalyticsEvent.ActivityResponseEvent
import analytics.AnalyticsEvent.AdWordsRemarketingEvent
import analytics.AnalyticsEvent.AtcEvent
import analytics.AnalyticsEvent.CleverTapEvent
import analytics.AnalyticsEvent.EnhancedEcommerceTransactionEvent
import analytics.AnalyticsEvent.FacebookPurchaseEvent
import analytics.AnalyticsEvent.FeatureClickEvent
import analytics.AnalyticsEvent.FeatureImpressionEvent
import analytics.AnalyticsEvent.GoogleTransactionEvent
import analytics.AnalyticsEvent.InteractionEvent
import analytics.AnalyticsEvent.PageViewEvent
import analytics.AnalyticsEvent.PurchaseEventOnBranch
import analytics.AnalyticsEvent.RecentSearchClickEvent
import analytics.AnalyticsEvent.WidgetClickEvent
import analytics.AnalyticsEvent.WidgetImpressionEvent
import app.conversion.GoogleConversionTracker
import app.model2.ProductDetails2
import app.model2.ProductOption
import com.zalvilix.analytics.utils.EventType
import com.zalvilix.analytics.utils.EventName
import com.google.android.gms.tagmanager.DataLayer
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.analytics.AnalyticsTracker2
import com.zalvilix.purplle.Hilt_PurplleAndroidApplication
import analytics2.EventDataBuilder
import analytics3.AnalyticsEvents2
import home.callbacks.AnalyticsRepository

class AnalyticsEventHandler(val application: Hilt_PurplleAndroidApplication): AnalyticsRepository {



    override fun dispatchBannerEvent(
        remarketingEvent: AdWordsRemarketingEvent,
    )
    {
        // Reports the remarketing event's data unchanged as a conversion under the fixed label
        // CHARGED.
        GoogleConversionTracker.reportConversion(application, "CHARGED", remarketingEvent.eventData)
    }

    override fun dispatchProductEvent(
        purchaseFacebookEvent: PurchaseEventOnBranch,
    )
    {
        // Arguments are positional, so their order must follow the parameter list of
        // sendPurchaseEvents; swapping two that share a type would still compile but mislabel
        // them.
        AnalyticsTracker.sendPurchaseEvents(
            application,
            purchaseFacebookEvent.couponCode,
            purchaseFacebookEvent.shippingCost,
            purchaseFacebookEvent.couponTax,
            purchaseFacebookEvent.codCost,
            purchaseFacebookEvent.orderId,
            purchaseFacebookEvent.transactionAmount,
            purchaseFacebookEvent.paymentMode,
            purchaseFacebookEvent.orderItems,
            purchaseFacebookEvent.firstTimeBuyer
        )
    }

    override fun dispatchCartEvent(eventHandler: CleverTapEvent,
            ) {
        // Passes the event's data map through unchanged.
        AnalyticsEvents2.trackCharged(application, eventHandler.eventData)
    }

    override fun dispatchSearchEvent(
        recentSearchData: RecentSearchClickEvent,
    ) {
        // The literals select, history and search are the same on every call, and empty strings
        // fill slots this event has no value for; only the selected text, id and xID vary.
        val analyticsData = AnalyticsTracker.newSearchScreenEvent(
            "select", "history", "",
            "search", recentSearchData.selectedSearchTypeText,
            recentSearchData.selectedSearchId, "", recentSearchData.xID
        )
        // Sent under the name suggestion.
        AnalyticsTracker.dispatchEvent(application, analyticsData, "suggestion")
    }

    override fun dispatchWishlistEvent(
        atcEvent: AtcEvent,
    )
        {
               // Builds the add_to_cart payload, with the list position stored in extra and the
               // page details nested in pageData.
               val data = ProductDetails2().apply {
                    targetEntityType = atcEvent.targetEntityType
                    payload = atcEvent.targetEntityValue
                    featureType = atcEvent.featureType
                    featureValue = atcEvent.featureValue
                    extra = atcEvent.position
                    xId = atcEvent.xID
                    featurePosition = atcEvent.featurePosition
                    pageData = ProductOption().apply {
                        pageTitle = atcEvent.pageTitle
                        pageType = atcEvent.pageType
                        pageTypeValue = atcEvent.pageTypeValue
                        // The page number is always 0 for this event.
                        pageNumber = 0
                        eventViewType = atcEvent.eventViewType
                    }
                    // Pricing and product fields are set only when dataPricing is present;
                    // otherwise they keep the bean's defaults. Prices go in through string
                    // templates, so a null price becomes the text null.
                    atcEvent.dataPricing?.let { productData ->
                        primaryText = "${productData.price}"
                        tertiaryText = "${productData.ourPrice}"
                        senaryText = "${productData.offerPrice}"
                        stockStatus = "${productData.stockStatus}"
                        categoryName = productData.categoryName
                        categoryId = productData.categoryId
                        brandId = productData.brandId
                        brandName = productData.brandName
                        productName = productData.name
                        // Empty string when the id is null, otherwise the id's toInt value as
                        // text; the also block only fills the category and pack fields and leaves
                        // the id unchanged.
                        productId =
                            (if (productData.id == null)
                                ""
                            else "${productData.id!!.toInt()}").also {
                                categoryL2 = productData.categoryL2
                                secondaryText = productData.productBasePackId
                                quinaryText = productData.productBasePackName
                                octonaryText = productData.masterProductCode
                                categoryL1 = productData.categoryL1
                            }
                    }
                    referrerPageType = atcEvent.referrerPageType
                    referrerPageValue = atcEvent.referrerPageTypeValue
                        targetType = atcEvent.targetType
                        targetTypeValue = atcEvent.targetTypeValue
                        widgetId = atcEvent.widgetId
                        // Also a string template, so a null cartId is sent as the text null.
                        cartId = "${atcEvent.cartId}"
                }
        // The same payload goes to two senders under the same name: the unchecked EventDataBuilder
        // track and AnalyticsTracker's dispatch.
        EventDataBuilder.trackEventUnchecked(application, "add_to_cart", data)
        AnalyticsTracker.dispatchEvent(application, data, "add_to_cart")
    }

    override fun dispatchFilterEvent(
        facebookEvent: FacebookPurchaseEvent,
    )
        {
            facebookEvent.orderItems?.size
            // Passes only the amount, the order items and the first-time-buyer flag to the
            // purchase log.
            AnalyticsTracker.logPurchaseFacebook(application, facebookEvent.transactionAmount, facebookEvent.orderItems, facebookEvent.firstTimeBuyer)
        }


    override fun dispatchOrderEvent(
        featureClick: FeatureClickEvent,
    )
        {
            // All thirteen arguments are positional and must match the factory's order; the item
            // position sits between the feature value and the page type.
            val analyticsData = AnalyticsTracker.newPageEventWithSearch(

                    featureClick.targetEntityType, featureClick.targetEntityValue,

                    featureClick.featureType, featureClick.featureValue, featureClick.itemPosition,

                    featureClick.pageType, featureClick.pageTypeValue, featureClick.pageTitle,

                    featureClick.xId, featureClick.thirdPartyEventData, featureClick.featurePosition,

                    featureClick.referrerPageType, featureClick.referrerPageTypeValue
            )
            // Sent only through EventDataBuilder as feature_click.
            EventDataBuilder.trackEventUnchecked(application, "feature_click", analyticsData)
        }

    override fun dispatchUserEvent(
        widgetEvent: WidgetClickEvent,
    )
    {
        // Widget clicks always target an item, and prices use the same slots as add_to_cart: MRP
        // in primaryText, our price in tertiaryText, offer price in senaryText.
        val data = ProductDetails2().apply {
            targetEntityType = "item"
            payload = widgetEvent.targetEntityId
            extra = widgetEvent.itemPosition
            widgetId = widgetEvent.widgetId
            xId = widgetEvent.xId
            stockStatus = widgetEvent.stockStatus
            primaryText = widgetEvent.mrp
            tertiaryText = widgetEvent.ourPrice
            targetType = widgetEvent.targetType
            targetTypeValue = widgetEvent.targetTypeValue
            thirdPartyEventParams = widgetEvent.thirdPartyEventParam
            featurePosition = widgetEvent.featurePosition
            productName = widgetEvent.productName
            featureType = widgetEvent.featureType
            referrerPageType = widgetEvent.referrerPageType
            referrerPageValue = widgetEvent.referrerPageTypeValue
            featureValue = widgetEvent.featureValue
            // Falls back to our price when the offer price is missing or blank
            senaryText = widgetEvent.offerPrice?.takeIf { it.trim { c -> c <= ' ' }.isNotEmpty() } ?: widgetEvent.ourPrice

            categoryId = widgetEvent.categoryId
            categoryName = widgetEvent.categoryName
            brandId = widgetEvent.brandId
            brandName = widgetEvent.brandName

            // Both view-type fields are fixed to page and the page number to 0.
            pageData = ProductOption().apply {
                pageTitle = widgetEvent.pageTitle
                pageType = widgetEvent.pageType
                pageTypeValue = widgetEvent.pageTypeValue
                pageNumber = 0
                eventViewType = "page"
                eventViewTypeValue = "page"
            }
        }
        // Sent as widget_click through EventDataBuilder only.
        EventDataBuilder.trackEventUnchecked(application, "widget_click", data)
    }

    override fun dispatchPaymentEvent(
        pageViewEvent: PageViewEvent,
    )
    {
        // Page, target entity and xId come from the event; the leading 0 and the view type page
        // are the same on every call.
        val analyticsData = AnalyticsTracker.newPageScreenEvent(
            0, pageViewEvent.pageType,
            pageViewEvent.targetEntityType, pageViewEvent.targetEntityId,
            pageViewEvent.pageTypeValue, pageViewEvent.pageTitle,
            "page",pageViewEvent.xId
        )
        // Dispatched under PAGE_SCREEN_VIEW.
        AnalyticsTracker.dispatchEvent(application, analyticsData, "PAGE_SCREEN_VIEW")

    }

    override fun dispatchAddressEvent(
        interactionEvent: InteractionEvent,
    )
    {
        // The action is fixed to click; type, subtype, value and position come from the event.
        val analyticsData = AnalyticsTracker.newShopHomeEvent(
            interactionEvent.pageType,
            interactionEvent.pageTypeValue, interactionEvent.pageTitle,
            interactionEvent.xId, "click", interactionEvent.type,
            interactionEvent.subtype, interactionEvent.value, interactionEvent.position,
            interactionEvent.eventViewType
        )
        // Uses trackEvent, not the unchecked variant used by the click and impression handlers.
        EventDataBuilder
            .trackEvent(application, "interaction", analyticsData)
    }

    override fun dispatchReviewEvent(
        transctionEvent: EnhancedEcommerceTransactionEvent,
    )
    {
        // DataLayer.mapOf takes alternating keys and values, so every key must be followed by its
        // value and an odd count is rejected; purchase holds actionField, with id, revenue,
        // shipping and coupon, beside the products list.
        val eventData = DataLayer.mapOf(
            "purchase", DataLayer.mapOf(
                "actionField", DataLayer.mapOf(
                    "id", transctionEvent.orderId,
                    "revenue", transctionEvent.transactionAmount,
                    "shipping", transctionEvent.shippingCost,
                    "coupon", transctionEvent.couponCode
                ),
                "products", transctionEvent.orderItems
            )
        )

        // Sent on the Google channel as an enhanced ecommerce event through the AnalyticsTracker2
        // singleton.
        AnalyticsTracker2.getInstance(application).dispatch(
            EventType.GOOGLE,
            EventName.ENHANCED_eCOMMERCE,
            eventData
        )
    }
    override fun dispatchNotificationEvent(widgetImpression: WidgetImpressionEvent,) {
        // The single stock status and MRP are wrapped into one-element lists, while the price
        // lists are taken as they are. The feature type and value lists are joined with commas, so
        // [a, b] becomes a,b and a null list stays null.
        val data = ProductDetails2().apply {
            targetEntityType = "item"
            payload = widgetImpression.targetEntityId
            extra = widgetImpression.itemPosition
            widgetId = widgetImpression.widgetId
            xId = widgetImpression.xId
            stockStatuses = arrayListOf(widgetImpression.stockStatus)
            mrpList = arrayListOf(widgetImpression.mrp)
            ourPriceList = widgetImpression.ourPriceList
            offerPriceList = widgetImpression.offerPriceList
            featureType = widgetImpression.featureType?.joinToString(",")
            featureValue = widgetImpression.featureValue?.joinToString(",")
            thirdPartyEventParamList = widgetImpression.thirdPartyEventData
            featurePosition = widgetImpression.featurePosition
            pageData = ProductOption().apply {
                pageTitle = widgetImpression.pageTitle
                pageType = widgetImpression.pageType
                pageTypeValue = widgetImpression.pageTypeValue
                pageNumber = 0
                eventViewType = "page"
                eventViewTypeValue = "page"
            }
            targetType = widgetImpression.targetType
            targetTypeValue = widgetImpression.targetTypeValue
        }
        // Passes the application context here, not the application itself.
        EventDataBuilder.trackEventUnchecked(
            application.applicationContext,
            "widget_impression",
            data
        )
    }

    override fun dispatchCategoryEvent(
        googleTransactionEvent: GoogleTransactionEvent,
    )
    {
        // Transaction push with the currency fixed to INR.
        AnalyticsTracker2.getInstance(application).dispatch(
            EventType.GOOGLE, EventName.TRANSACTION, DataLayer.mapOf(
                "transactionId", googleTransactionEvent.orderId,
                "transactionTotal", googleTransactionEvent.transactionAmount,
                "transactionShipping", googleTransactionEvent.shippingCost,
                "transactionCurrency", "INR",
                "transactionProducts", googleTransactionEvent.orderItems
            )
        )

        // A second push sets every transaction key to null, including affiliation and tax, which
        // the first push never set. This clears them in the data layer, so later pushes do not
        // carry this order's values.
        AnalyticsTracker2.getInstance(application).dispatch(
            EventType.GOOGLE,
            EventName.TRANSACTION, DataLayer.mapOf(
            "transactionId", null,
            "transactionTotal", null,
            "transactionAffiliation", null,
            "transactionTax", null,
            "transactionShipping", null,
            "transactionCurrency", null,
            "transactionProducts", null
        ))
    }

    override fun dispatchCheckoutEvent(
        response: ActivityResponseEvent,
    )
    {
        // The empty strings, 0 and page fill slots this event has no value for; URL, module,
        // message, params, response and status code come from the event.
        val analyticsData = AnalyticsTracker.newApiErrorEvent(
            response.pageType,
            "", "", 0, "page",
            response.apiUrl,
            response.moduleType, response.message, response.param, response.response, response.statusCode
        )
        // Sent as activity_response through the checked trackEvent.
        EventDataBuilder
            .trackEvent(application, "activity_response", analyticsData)
    }

    override fun dispatchProfileEvent(
        featureImpression: FeatureImpressionEvent,
    )
    {
        // Unlike the click handlers, this fills the plural targetEntityTypes, featureTypes and
        // featureValues, and takes the page number and view type from the event.
        val data = ProductDetails2().apply {
            targetEntityTypes = featureImpression.targetEntityType
            payload = featureImpression.targetEntityValue
            featureTypes = featureImpression.featureType
            featureValues = featureImpression.featureValue
            extra = featureImpression.itemPosition
            xId = featureImpression.xId
            thirdPartyEventParamList = featureImpression.thirdPartyEventData
            featurePosition = featureImpression.featurePosition
            pageData = ProductOption().apply {
                pageTitle = featureImpression.pageTitle
                pageType = featureImpression.pageType
                pageTypeValue = featureImpression.pageTypeValue
                pageNumber = featureImpression.pageNumber
                eventViewType = featureImpression.eventViewType
            }
        }
        // Sent only through AnalyticsTracker.dispatchEvent as feature_impression.
        AnalyticsTracker.dispatchEvent(
            application, data,
            "feature_impression"
        )
    }

}
